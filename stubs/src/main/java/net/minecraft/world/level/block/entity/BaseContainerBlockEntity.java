// Stand-in for Minecraft's BaseContainerBlockEntity: a container whose slots Forge's item handler capability exposes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    protected final ItemStackHandler items;
    protected BaseContainerBlockEntity(ItemStackHandler items) { this.items = items; }
    public int m_6643_() { return items.getSlots(); }
    public ItemStack m_8020_(int slot) { return items.getStackInSlot(slot); }
    public void m_6836_(int slot, ItemStack stack) { items.setStackInSlot(slot, stack); }
    protected IItemHandler handler(Direction side) { return items; }
    @SuppressWarnings("unchecked") @Override public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Makes a fresh LazyOptional on every call, even after removal; Forge caches one and
        // returns empty once the block entity is removed.
        return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of((T) handler(side)) : super.getCapability(capability, side);
    }
}
