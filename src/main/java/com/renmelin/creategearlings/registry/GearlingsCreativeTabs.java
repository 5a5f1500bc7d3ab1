/*
 * Registers one creative tab keyed "main" through a deferred register that register(IEventBus)
 * attaches to the given bus; its contents are every entry of GearlingsItems.ITEMS.
 */
package com.renmelin.creategearlings.registry;

import com.renmelin.creategearlings.CreateGearlings;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Items are read through suppliers, so the tab touches GearlingsItems only when the builder runs,
 * and any item added to ITEMS appears here with no change to this class.
 */
public final class GearlingsCreativeTabs { private static final DeferredRegister<CreativeModeTab> TABS=DeferredRegister.create(Registries.f_279569_, CreateGearlings.MOD_ID); public static final RegistryObject<CreativeModeTab> MAIN=TABS.register("main", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.create_gearlings.main")).m_257737_(() -> GearlingsItems.GEARLING_CORE.get().m_7968_()).m_257501_((p,o)->GearlingsItems.ITEMS.getEntries().forEach(i->o.m_246326_(i.get()))).m_257652_()); private GearlingsCreativeTabs(){} public static void register(IEventBus b){TABS.register(b);} }
