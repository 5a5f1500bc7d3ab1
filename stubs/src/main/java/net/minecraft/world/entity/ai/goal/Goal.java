// Stand-in for Minecraft's Goal: goals are kept but not run by the stand-in.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal { }
