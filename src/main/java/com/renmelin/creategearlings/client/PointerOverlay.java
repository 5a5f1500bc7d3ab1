/*
 * While the player holds a gearling pointer, draws line outlines in the world for the gearling
 * that the pointer has selected. It finds that gearling by the UUID stored on the item, then reads
 * its route tag: Home, Source and Destination positions plus a Machines list. Each is drawn as a
 * coloured box with a line from the gearling, and a source-destination link is added when both
 * exist. A collector's destination is drawn as its whole area. All lines go into one buffer that
 * is flushed before the pose is popped.
 */
package com.renmelin.creategearlings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.renmelin.creategearlings.config.GearlingsConfig;
import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

public final class PointerOverlay {
    public static void render(RenderLevelStageEvent event) {
        // Filtering to a single stage means the overlay is drawn once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) return;
        ItemStack pointer = minecraft.f_91074_.m_21205_();
        // The main hand wins; the off hand is checked only when the main hand holds no pointer.
        if (!pointer.m_150930_(GearlingsItems.GEARLING_POINTER.get()))
            pointer = minecraft.f_91074_.m_21206_();
        if (!pointer.m_150930_(GearlingsItems.GEARLING_POINTER.get())) return;
        CompoundTag selectedData = pointer.m_41784_();
        if (!selectedData.m_128403_("Selected")) return;
        Gearling selected = null;
        // A linear scan over the client's loaded entities; if the selected gearling is not loaded,
        // nothing is drawn.
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (entity instanceof Gearling gearling && gearling.m_20148_().equals(selectedData.m_128342_("Selected"))) {
                selected = gearling;
                break;
            }
        }
        if (selected == null) return;
        CompoundTag routes = selected.routes();
        PoseStack pose = event.getPoseStack();
        pose.m_85836_();
        Vec3 camera = event.getCamera().m_90583_();
        // Shifting by minus the camera position lets the code below use world coordinates
        // directly.
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
        LevelRenderer.m_109646_(pose, lines, selected.m_20191_().m_82400_(0.04), 1, .7f, .15f, 1);
        // Lines start 0.55 blocks above the gearling's interpolated position rather than at its
        // feet.
        Vec3 from = selected.m_20318_(event.getPartialTick()).m_82520_(0, .55, 0);
        // Home is orange, Source green, Destination cyan; a collector's destination shows its whole area instead
        for (String key : new String[]{"Home", "Source", "Destination"}) {
            if (!routes.m_128441_(key)) continue;
            BlockPos target = BlockPos.m_122022_(routes.m_128454_(key));
            // Home is (1, .65, .2), Source (.1, 1, .35) and Destination (.2, 1, 1).
            float r = key.equals("Destination") ? .2f : key.equals("Home") ? 1f : .1f;
            float g = key.equals("Home") ? .65f : 1f;
            float b = key.equals("Source") ? .35f : key.equals("Home") ? .2f : 1f;
            if (key.equals("Destination") && selected.job() == 3)
                collectorArea(pose, lines, from, target);
            else
                marker(pose, lines, from, target, r, g, b);
        }
        // The link runs between block centres and is drawn only when both ends are set.
        if (routes.m_128441_("Source") && routes.m_128441_("Destination"))
            line(pose, lines, Vec3.m_82512_(BlockPos.m_122022_(routes.m_128454_("Source"))),
                 Vec3.m_82512_(BlockPos.m_122022_(routes.m_128454_("Destination"))), .3f, 1, 1);
        // Every machine in the Machines long array gets the same orange-red marker.
        for (long position : routes.m_128467_("Machines"))
            marker(pose, lines, from, BlockPos.m_122022_(position), 1, .35f, .15f);
        // The line batch is flushed here so that it draws at this render stage.
        buffers.m_109912_(RenderType.m_110504_());
        pose.m_85849_();
    }
    private static void marker(PoseStack pose, VertexConsumer lines, Vec3 from, BlockPos block, float r, float g, float b) {
        LevelRenderer.m_109646_(pose, lines, new AABB(block).m_82400_(0.015), r, g, b, 1);
        line(pose, lines, from, Vec3.m_82512_(block), r, g, b);
    }
    private static void collectorArea(PoseStack pose, VertexConsumer lines, Vec3 from, BlockPos center) {
        // Integer halving makes the area odd-sized and one block tall: a size of 9 gives radius 4,
        // which spans 9 blocks from center − 4 to center + 5. A size of 8 also gives 9 blocks.
        int radius = GearlingsConfig.COLLECTOR_AREA_SIZE.get() / 2;
        BlockPos minimum = center.m_7918_(-radius, 0, -radius), maximum = center.m_7918_(radius + 1, 1, radius + 1);
        AABB area = new AABB(minimum.m_123341_(), minimum.m_123342_(), minimum.m_123343_(), maximum.m_123341_(), maximum.m_123342_(), maximum.m_123343_()).m_82400_(.015);
        LevelRenderer.m_109646_(pose, lines, area, .85f, .25f, 1, 1);
        line(pose, lines, from, Vec3.m_82512_(center), .85f, .25f, 1);
    }
    private static void line(PoseStack pose, VertexConsumer lines, Vec3 start, Vec3 end, float r, float g, float b) {
        // The line render type needs each vertex's normal to be the line's direction, so both ends
        // share the normalised start-to-end vector.
        Vec3 normal = end.m_82546_(start).m_82541_();
        for (Vec3 point : new Vec3[]{start, end})
            lines.m_252986_(pose.m_85850_().m_252922_(), (float) point.f_82479_, (float) point.f_82480_, (float) point.f_82481_)
                    .m_85950_(r, g, b, 1)
                    .m_252939_(pose.m_85850_().m_252943_(), (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_)
                    .m_5752_();
    }
}
