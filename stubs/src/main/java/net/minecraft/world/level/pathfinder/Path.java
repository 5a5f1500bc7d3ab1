// Stand-in for Minecraft's Path: a straight walk to a block, reachable or not.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target, boolean reachable) {
    public boolean m_77403_() { return reachable; }
}
