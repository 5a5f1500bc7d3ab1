// Stand-in for Minecraft's BlockState: a block and its property values; any block but air is a full solid cube.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<BlockState> {
    private final Block block;
    public BlockState(Block block, Map<Property<?>, Object> values) { super(values); this.block = block; }
    @Override protected BlockState with(Map<Property<?>, Object> values) { return new BlockState(block, values); }
    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block == Blocks.AIR; }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return new VoxelShape(m_60795_()); }
}
