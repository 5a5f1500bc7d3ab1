/*
 * The constructor's equipment flag picks the value passed to m_41487_, and the stored name is
 * appended to a fixed prefix to form the tooltip key.
 */
package com.renmelin.creategearlings.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Plain item whose tooltip is a translation key built from its name. */
public final class GearlingInfoItem extends Item {
    private final String name;
    public GearlingInfoItem(String name, boolean equipment) {
        // Example: equipment true passes 1, false passes 64.
        super(new Properties().m_41487_(equipment ? 1 : 64));
        this.name = name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Example: a name of "guide" gives the key tooltip.create_gearlings.guide.
        tooltip.add(Component.m_237115_("tooltip.create_gearlings." + name));
    }
}
