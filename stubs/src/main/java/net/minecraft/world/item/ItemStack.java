// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int m_41741_() { return m_41720_().maxStackSize(); }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public void setCount(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_41782_() { return tag != null; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public ItemStack m_41777_() { return m_255036_(count); }
    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }
    /**
     * True only when neither stack has a tag; Minecraft also matches stacks whose tags are equal.
     */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && a.tag == null && b.tag == null; }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.putString("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        // Stores the count as an int; Minecraft writes it as a byte.
        t.m_128405_("Count", m_41613_());
        if (tag != null) t.m_128365_("tag", tag.m_6426_());
        return t;
    }
    public static ItemStack of(CompoundTag t) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(t.getString("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, t.m_128451_("Count"));
        if (t.m_128441_("tag")) stack.tag = t.m_128469_("tag");
        return stack;
    }
}
