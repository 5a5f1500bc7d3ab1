// Stand-in for Minecraft's Items: the vanilla items the mod and its test layout use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item f_42413_ = register("coal");
    public static final Item f_151052_ = register("copper_ingot");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42656_ = register("name_tag");
    public static final Item f_151050_ = register("raw_iron");
    /**
     * Each id gets a plain Item; Minecraft uses its own item classes for air and name tags.
     */
    private static Item register(String id) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), new Item(new Item.Properties())); }
}
