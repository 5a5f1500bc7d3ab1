// Stand-in for Minecraft's LookControl: turns the mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    public LookControl(Mob mob) { this.mob = mob; }
    public void m_24946_(double x, double y, double z) { mob.yHeadRot = (float) Math.toDegrees(Math.atan2(mob.m_20182_().f_82479_ - x, z - mob.m_20182_().f_82481_)); }
}
