// Stand-in for Minecraft's LevelRenderer: the outline of a box as 12 lines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public final class LevelRenderer {
    public static void m_109646_(PoseStack poses, VertexConsumer lines, AABB box, float r, float g, float b, float a) {
        double[] xs = {box.minX, box.maxX}, ys = {box.minY, box.maxY}, zs = {box.minZ, box.maxZ};
        for (int corner = 0; corner < 8; corner++)
            for (int axis = 0; axis < 3; axis++) {
                if ((corner >> axis & 1) == 1) continue;
                int other = corner | 1 << axis;
                for (int end : new int[]{corner, other})
                    lines.m_252986_(poses.m_85850_().m_252922_(), (float) xs[end & 1], (float) ys[end >> 1 & 1], (float) zs[end >> 2 & 1])
                            .m_85950_(r, g, b, a).m_252939_(poses.m_85850_().m_252943_(), axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0).m_5752_();
            }
    }
}
