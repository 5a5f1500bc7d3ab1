/*
 * An item that, when used, opens the guide screen only when the level's f_46443_ flag is true, and
 * returns the used hand's stack along with that flag. Its tooltip is one fixed translation key.
 */
package com.renmelin.creategearlings.item;

import com.renmelin.creategearlings.client.GearlingGuideScreen;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GearlingGuideItem extends Item {
    public GearlingGuideItem() { super(new Properties().m_41487_(1)); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The screen is opened only in this branch, so use on a level whose f_46443_ is false
        // opens nothing.
        if (level.f_46443_) {
            GearlingGuideScreen.open();
        }
        // Passing the same flag keeps the result in step with whether the screen was opened.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.create_gearlings.guide"));
    }
}
