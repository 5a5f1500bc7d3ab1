// Stand-in for Create's BlazeBurnerBlock: takes anything that burns and is kindled by it.
package com.simibubi.create.content.processing.burner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.ForgeHooks;

public class BlazeBurnerBlock extends Block {
    public static final Property<HeatLevel> HEAT_LEVEL = new Property<>("blaze");
    public enum HeatLevel { SMOULDERING, KINDLED }
    public BlazeBurnerBlock() { defaultState = defaultState.m_61124_(HEAT_LEVEL, HeatLevel.SMOULDERING); }

    /**
     * The doNotConsume and forceOverflow flags are ignored here, and any burnable item kindles the
     * burner; Create's version reads both flags.
     */
    public static InteractionResultHolder<ItemStack> tryInsert(BlockState state, Level level, BlockPos pos, ItemStack stack, boolean doNotConsume, boolean forceOverflow, boolean simulate) {
        if (ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) <= 0) return new InteractionResultHolder<>(InteractionResult.FAIL, ItemStack.f_41583_);
        if (!simulate) level.m_46597_(pos, state.m_61124_(HEAT_LEVEL, HeatLevel.KINDLED));
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack.m_255036_(stack.m_41613_() - 1));
    }
}
