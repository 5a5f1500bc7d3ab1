// Stand-in for Minecraft's furnace block: LIT while its fuel burns.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.properties.Property;

public class AbstractFurnaceBlock extends Block {
    public static final Property<Boolean> f_48684_ = new Property<>("lit");
    public AbstractFurnaceBlock() { super(FurnaceBlockEntity::new); defaultState = defaultState.m_61124_(f_48684_, false); }
}
