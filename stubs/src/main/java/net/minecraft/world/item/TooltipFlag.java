// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips are shown (none are here).
package net.minecraft.world.item;

public interface TooltipFlag { }
