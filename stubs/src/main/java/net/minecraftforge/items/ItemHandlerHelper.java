// Stand-in for Forge's ItemHandlerHelper: inserts a stack, topping up matching stacks before empty slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++) {
                ItemStack here = handler.getStackInSlot(i);
                if (pass == 0 ? !here.m_41619_() && ItemStack.isSameItemSameTags(here, stack) : here.m_41619_()) stack = handler.insertItem(i, stack, simulate);
            }
        return stack;
    }
}
