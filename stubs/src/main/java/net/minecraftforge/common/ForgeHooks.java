// Stand-in for Forge's ForgeHooks: burn times (coal burns 1600 ticks, nothing else burns here).
package net.minecraftforge.common;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public final class ForgeHooks {
    public static int getBurnTime(ItemStack stack, RecipeType type) { return stack.m_150930_(Items.f_42413_) ? 1600 : 0; }
}
