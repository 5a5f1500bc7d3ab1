// Stand-in for Minecraft's DamageSource: the kind of damage, by name.
package net.minecraft.world.damagesource;

public record DamageSource(String type) { }
