// Stand-in for Minecraft's BlockEntity (with Forge's capabilities): none by default.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) { return LazyOptional.empty(); }
    /**
     * Minecraft ticks block entities through tickers instead.
     */
    public void tick(Level level, BlockPos pos) { }
}
