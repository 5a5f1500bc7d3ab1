package com.renmelin.creategearlings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Runs each of the mod's seven @GameTest methods on the game-test host, as its own test. */
class GearlingGameTestsTest {
    @TestFactory
    Stream<DynamicTest> gameTests() throws Exception {
        Host.boot(Dist.CLIENT);
        assertEquals(7, Host.gameTests().size());
        return Host.gameTests().stream().map(test -> DynamicTest.dynamicTest(test.getName(), () -> Host.runGameTest(test)));
    }
}
