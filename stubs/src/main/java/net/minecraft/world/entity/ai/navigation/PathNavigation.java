// Stand-in for Minecraft's PathNavigation: straight-line walks at the movement-speed attribute times the speed given, in blocks per tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public Path m_7864_(BlockPos pos, int accuracy) {
        Level level = mob.m_9236_();
        BlockPos below = pos.m_7918_(0, -1, 0);
        return new Path(pos, level.m_8055_(pos).m_60812_(level, pos).m_83281_() && !level.m_8055_(below).m_60812_(level, below).m_83281_());
    }
    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }
    public boolean m_5624_(Entity entity, double speed) { return walk(entity.m_20182_(), speed); }
    public boolean m_26536_(Path path, double speed) { return path != null && path.m_77403_() && walk(Vec3.m_82539_(path.target()), speed); }
    public boolean m_26519_(double x, double y, double z, double speed) { return walk(new Vec3(x, y, z), speed); }
    /**
     * Accepts any target and returns true, where Minecraft returns false when no path is found.
     */
    private boolean walk(Vec3 to, double speed) { target = to; this.speed = speed; return true; }

    public void tick() {
        if (target == null) return;
        Vec3 way = target.m_82546_(mob.m_20182_());
        double step = mob.attribute(Attributes.f_22279_) * speed, length = way.length();
        if (length > 0) mob.m_146922_((float) Math.toDegrees(Math.atan2(-way.f_82479_, way.f_82481_)));
        mob.f_267362_.update((float) Math.min(step, length));
        Vec3 next = length <= step ? target : mob.m_20182_().m_82546_(way.scale(-step / length));
        // Moves straight through blocks with no collision or gravity, unlike Minecraft's move
        // control.
        mob.setPos(next.f_82479_, next.f_82480_, next.f_82481_);
        if (length <= step) target = null;
    }
}
