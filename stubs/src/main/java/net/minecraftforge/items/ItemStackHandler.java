// Stand-in for Forge's ItemStackHandler: an item handler that owns its stacks.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;
    public ItemStackHandler(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    /**
     * Capped only by the stack's max size here; Forge also caps at the slot limit and calls
     * onContentsChanged.
     */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack here = stacks[slot];
        if (stack.m_41619_() || !isItemValid(slot, stack) || !here.m_41619_() && !ItemStack.isSameItemSameTags(here, stack)) return stack;
        int moved = Math.max(0, Math.min(stack.m_41741_() - here.m_41613_(), stack.m_41613_()));
        if (moved == 0) return stack;
        if (!simulate) stacks[slot] = stack.m_255036_(here.m_41613_() + moved);
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack here = stacks[slot];
        int taken = Math.min(amount, here.m_41613_());
        if (taken <= 0) return ItemStack.f_41583_;
        if (!simulate) stacks[slot] = taken == here.m_41613_() ? ItemStack.f_41583_ : here.m_255036_(here.m_41613_() - taken);
        return here.m_255036_(taken);
    }
    /**
     * Saves slots as keys of a compound, unlike Forge's Items list with Slot fields and a Size
     * entry.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag(), items = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) if (!stacks[i].m_41619_()) items.m_128365_(String.valueOf(i), stacks[i].save());
        tag.m_128365_("Items", items);
        return tag;
    }
    public void deserializeNBT(CompoundTag tag) {
        Arrays.fill(stacks, ItemStack.f_41583_);
        CompoundTag items = tag.m_128469_("Items");
        for (String slot : items.keys()) if (Integer.parseInt(slot) < stacks.length) stacks[Integer.parseInt(slot)] = ItemStack.of(items.m_128469_(slot));
    }
}
