// Stand-in for Minecraft's CollisionGetter: whether an entity's box overlaps a solid block.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    /**
     * Only blocks count here; Minecraft also checks colliding entities and the world border.
     */
    default boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ)),
                new BlockPos((int) Math.floor(box.maxX), (int) Math.floor(box.maxY), (int) Math.floor(box.maxZ))))
            if (!m_8055_(p).m_60812_(this, p).m_83281_() && new AABB(p).intersects(box)) return false;
        return true;
    }
}
