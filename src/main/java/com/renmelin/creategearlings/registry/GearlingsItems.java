/*
 * Declares every item through one deferred register: three GearlingItem modes, a guide item and
 * info items built by two helpers.
 */
package com.renmelin.creategearlings.registry;

import com.renmelin.creategearlings.CreateGearlings;
import com.renmelin.creategearlings.item.GearlingGuideItem;
import com.renmelin.creategearlings.item.GearlingInfoItem;
import com.renmelin.creategearlings.item.GearlingItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * ITEMS must stay declared first because the helper calls in later field initializers register
 * into it during static initialization; simple passes false and equipment passes true to
 * GearlingInfoItem, and each id serves as both registry name and constructor argument. The mode
 * strings given to GearlingItem must match the literals it compares against.
 */
public final class GearlingsItems { public static final DeferredRegister<Item> ITEMS=DeferredRegister.create(ForgeRegistries.ITEMS, CreateGearlings.MOD_ID); public static final RegistryObject<Item> GEARLING_BASE=ITEMS.register("gearling_base", () -> new GearlingItem("base")); public static final RegistryObject<Item> GEARLING_BODY=simple("gearling_body"); public static final RegistryObject<Item> GEARLING_CORE=simple("gearling_core"); public static final RegistryObject<Item> CARRIER_PACK=equipment("carrier_pack"); public static final RegistryObject<Item> STOKER_SHOVEL=equipment("stoker_shovel"); public static final RegistryObject<Item> COLLECTOR_MAGNET=equipment("collector_magnet"); public static final RegistryObject<Item> GEARLING_POINTER=ITEMS.register("gearling_pointer", () -> new GearlingItem("pointer")); public static final RegistryObject<Item> PACKED_GEARLING=ITEMS.register("packed_gearling", () -> new GearlingItem("packed")); public static final RegistryObject<Item> GUIDE=ITEMS.register("gearling_guide", GearlingGuideItem::new); private GearlingsItems(){} private static RegistryObject<Item> simple(String id){ return ITEMS.register(id,()->new GearlingInfoItem(id,false)); } private static RegistryObject<Item> equipment(String id){ return ITEMS.register(id,()->new GearlingInfoItem(id,true)); } public static void register(IEventBus b){ITEMS.register(b);} }
