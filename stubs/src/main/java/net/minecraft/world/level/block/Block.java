// Stand-in for Minecraft's Block: a block type with its default state and, for some, a block entity.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Supplier<BlockEntity> blockEntity;
    protected BlockState defaultState = new BlockState(this, Map.of());
    public Block() { this(() -> null); }
    public Block(Supplier<BlockEntity> blockEntity) { this.blockEntity = blockEntity; }
    public BlockState m_49966_() { return defaultState; }
    public BlockEntity newBlockEntity() { return blockEntity.get(); }
}
