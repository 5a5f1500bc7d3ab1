/*
 * Forge builds this @Mod class once at load. Its constructor passes the mod event bus to the item,
 * entity and creative-tab registries, registers a COMMON config spec, logs startup and then calls
 * DevTest.register, which returns at once unless the gearlings.dev system property is true.
 */
package com.renmelin.creategearlings;

import com.mojang.logging.LogUtils;
import com.renmelin.creategearlings.config.GearlingsConfig;
import com.renmelin.creategearlings.registry.GearlingsCreativeTabs;
import com.renmelin.creategearlings.registry.GearlingsEntities;
import com.renmelin.creategearlings.registry.GearlingsItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Mod entry point: wires each registry to the mod event bus, registers the
 * common config and the optional dev test.
 */
@Mod(CreateGearlings.MOD_ID)
public final class CreateGearlings {

    public static final String MOD_ID = "create_gearlings";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CreateGearlings() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        GearlingsItems.register(modBus);
        GearlingsEntities.register(modBus);
        GearlingsCreativeTabs.register(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GearlingsConfig.SPEC);

        LOGGER.info("Create: Gearlings is initializing");

        // Without the gearlings.dev property this adds no command or tick listener.
        DevTest.register();
    }
}
