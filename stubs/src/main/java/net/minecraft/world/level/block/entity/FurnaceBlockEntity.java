// Stand-in for Minecraft's FurnaceBlockEntity: input 0 (top), fuel 1 (sides, fuel only), output 2 (bottom); burns fuel and smelts in 200 ticks.
package net.minecraft.world.level.block.entity;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class FurnaceBlockEntity extends BaseContainerBlockEntity {
    private static final Map<Item, Item> SMELTING = Map.of(Items.f_151050_, Items.f_42416_);
    private int litTime, cookTime;
    public FurnaceBlockEntity() {
        super(new ItemStackHandler(3) {
            @Override public boolean isItemValid(int slot, ItemStack stack) { return slot == 0 || slot == 1 && ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0; }
        });
    }
    @Override protected IItemHandler handler(Direction side) {
        if (side == null) return items;
        // Down exposes only the output; Minecraft's furnace also exposes fuel slot 1 from below,
        // so that empty buckets can be pulled out.
        int slot = side == Direction.UP ? 0 : side == Direction.DOWN ? 2 : 1;
        return new IItemHandler() {
            public int getSlots() { return 1; }
            public ItemStack getStackInSlot(int i) { return items.getStackInSlot(slot); }
            public ItemStack insertItem(int i, ItemStack stack, boolean simulate) { return items.insertItem(slot, stack, simulate); }
            public ItemStack extractItem(int i, int amount, boolean simulate) { return items.extractItem(slot, amount, simulate); }
        };
    }
    @Override public void tick(Level level, BlockPos pos) {
        ItemStack input = items.getStackInSlot(0), fuel = items.getStackInSlot(1), output = items.getStackInSlot(2);
        Item result = SMELTING.get(input.m_41720_());
        boolean canSmelt = result != null && (output.m_41619_() || output.m_150930_(result) && output.m_41613_() < output.m_41741_());
        if (litTime > 0) litTime--;
        if (litTime == 0 && canSmelt && ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_) > 0) { litTime = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_); fuel.m_41774_(1); }
        if (litTime > 0 && canSmelt && ++cookTime >= 200) { cookTime = 0; input.m_41774_(1); items.setStackInSlot(2, new ItemStack(result, output.m_41613_() + 1)); }
        // When the furnace is unlit but has progress, Minecraft rolls the cook time back by 2 each
        // tick. Here the progress holds while smelting is still possible and resets to 0
        // otherwise.
        if (!canSmelt) cookTime = 0;
        boolean lit = litTime > 0;
        if (level.m_8055_(pos).m_61143_(AbstractFurnaceBlock.f_48684_) != lit) level.m_46597_(pos, level.m_8055_(pos).m_61124_(AbstractFurnaceBlock.f_48684_, lit));
    }
}
