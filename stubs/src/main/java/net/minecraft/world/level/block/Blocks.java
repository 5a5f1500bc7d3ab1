// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests place.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    /**
     * A solid full cube here; Minecraft's chest collision box is smaller than a block.
     */
    public static final Block f_50087_ = register("chest", new Block(ChestBlockEntity::new));
    public static final Block f_50094_ = register("furnace", new AbstractFurnaceBlock());
    public static final Block f_50058_ = register("glass", new Block());
    public static final Block f_50470_ = register("smooth_stone", new Block());
    public static final Block f_50069_ = register("stone", new Block());
    private static Block register(String id, Block block) { return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block); }
}
