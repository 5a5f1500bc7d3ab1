// Stand-in for Minecraft's GameTest annotation.
package net.minecraft.gametest.framework;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameTest {
    String m_177046_() default "empty";
    int m_177042_() default 100;
}
