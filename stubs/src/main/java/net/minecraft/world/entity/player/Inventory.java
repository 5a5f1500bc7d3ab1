// Stand-in for Minecraft's Inventory: 36 slots plus the off hand (slot 36); slot 0 is selected.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    private ItemStack offhand = ItemStack.f_41583_;
    /**
     * The answer is 37 here; Minecraft's inventory also holds four armour slots, giving 41, with
     * the off hand at slot 40.
     */
    public int m_6643_() { return 37; }
    public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : offhand; }
    public void m_6836_(int slot, ItemStack stack) { if (slot < 36) f_35974_.set(slot, stack); else offhand = stack; }
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack here = f_35974_.get(i);
            if (here.m_41619_() || !ItemStack.isSameItemSameTags(here, stack)) continue;
            int moved = Math.max(0, Math.min(here.m_41741_() - here.m_41613_(), stack.m_41613_()));
            here.setCount(here.m_41613_() + moved);
            stack.m_41774_(moved);
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++)
            if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, stack.m_41777_()); stack.setCount(0); }
        return before > 0 && stack.m_41619_();
    }
}
