// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

public record RecipeType(String id) {
    public static final RecipeType f_44108_ = new RecipeType("smelting");
}
