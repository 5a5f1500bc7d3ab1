// Stand-in for Minecraft's Container: a fixed number of item slots.
package net.minecraft.world;

import java.util.stream.IntStream;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    default int m_18947_(Item item) { return IntStream.range(0, m_6643_()).map(i -> m_8020_(i).m_150930_(item) ? m_8020_(i).m_41613_() : 0).sum(); }
    /**
     * This is a default here; in Minecraft, every Container must implement its own isEmpty.
     */
    default boolean m_7983_() { return IntStream.range(0, m_6643_()).allMatch(i -> m_8020_(i).m_41619_()); }
}
