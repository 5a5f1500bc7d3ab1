/*
 * Boots the mod on the client side and checks what registration produced: its nine item ids in
 * order, a value read from a new gearling, and the creative tab's contents and icon.
 */
package com.renmelin.creategearlings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.renmelin.creategearlings.registry.GearlingsCreativeTabs;
import com.renmelin.creategearlings.registry.GearlingsEntities;
import com.renmelin.creategearlings.registry.GearlingsItems;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void bootRegistersItemsEntityAndTab() throws Exception {
        Host.boot(Dist.CLIENT);
        // Only ids in the mod's namespace are kept, in the order the item registry lists them.
        assertEquals(List.of("gearling_base", "gearling_body", "gearling_core", "carrier_pack", "stoker_shovel", "collector_magnet",
                        "gearling_pointer", "packed_gearling", "gearling_guide"),
                BuiltInRegistries.f_257033_.entries().keySet().stream().filter(id -> id.namespace().equals(CreateGearlings.MOD_ID)).map(ResourceLocation::path).toList());
        assertEquals(20f, GearlingsEntities.GEARLING.get().m_20615_(new ServerLevel()).m_21233_());
        CreativeModeTab tab = GearlingsCreativeTabs.MAIN.get();
        // The tab shows every registered item, in GearlingsItems registration order, with the core
        // as its icon.
        assertEquals(GearlingsItems.ITEMS.getEntries().stream().map(RegistryObject::get).toList(), tab.displayItems());
        assertSame(GearlingsItems.GEARLING_CORE.get(), tab.iconItem().m_41720_());
    }
}
