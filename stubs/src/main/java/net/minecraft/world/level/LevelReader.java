// Stand-in for Minecraft's LevelReader: every chunk of the stand-in world is loaded.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter, LevelHeightAccessor {
    default boolean m_46805_(BlockPos pos) { return true; }
}
