/*
 * Registers the single "gearling" entity type and, on the same bus, supplies its attributes from
 * Gearling.attributes().
 */
package com.renmelin.creategearlings.registry;

import com.renmelin.creategearlings.CreateGearlings;
import com.renmelin.creategearlings.entity.Gearling;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * GEARLING.get() is called only inside the attribute-creation listener, which fires after
 * registration, so the registry object is filled by then; calling register twice would add the
 * listener twice.
 */
public final class GearlingsEntities { public static final DeferredRegister<EntityType<?>> TYPES=DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, CreateGearlings.MOD_ID); public static final RegistryObject<EntityType<Gearling>> GEARLING=TYPES.register("gearling", () -> EntityType.Builder.m_20704_(Gearling::new, MobCategory.MISC).m_20699_(.55f,1f).m_20702_(8).m_20712_("create_gearlings:gearling")); public static void register(IEventBus b){TYPES.register(b); b.addListener((EntityAttributeCreationEvent e)->e.put(GEARLING.get(), Gearling.attributes().m_22265_()));} }
