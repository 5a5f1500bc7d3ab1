/*
 * Client-only wiring for the gearling mod, run on the mod event bus. Client setup adds the pointer
 * overlay as a listener on the game event bus, and renderer registration attaches the JSON-backed
 * renderer to the gearling entity type.
 */
package com.renmelin.creategearlings.client;

import com.renmelin.creategearlings.CreateGearlings;
import com.renmelin.creategearlings.registry.GearlingsEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid=CreateGearlings.MOD_ID,bus=Mod.EventBusSubscriber.Bus.MOD,value=Dist.CLIENT)
public final class GearlingsClient{
    @SubscribeEvent public static void clientSetup(FMLClientSetupEvent event){
        // Level-render events fire on the Forge game bus rather than the mod bus, so the overlay
        // is added there.
        MinecraftForge.EVENT_BUS.addListener(PointerOverlay::render);
    }
    @SubscribeEvent public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event){
        event.registerEntityRenderer(GearlingsEntities.GEARLING.get(),GearlingRenderer::new);
    }
}
