// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type, the camera and the entity under the crosshair.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final List<Component> nameTags = new ArrayList<>();
    public Entity f_114359_;
    public Camera camera;
    public double m_114471_(Entity entity) { return entity.m_20238_(camera.m_90583_()); }
    @SuppressWarnings("unchecked") public <T extends Entity> void render(T entity, float partialTick, MultiBufferSource buffers) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(entity.getType());
        if (renderer == null) return;
        PoseStack poses = new PoseStack();
        poses.m_85837_(entity.m_20182_().f_82479_ - camera.m_90583_().f_82479_, entity.m_20182_().f_82480_ - camera.m_90583_().f_82480_, entity.m_20182_().f_82481_ - camera.m_90583_().f_82481_);
        // Always passes fixed light and the entity's current yaw; Minecraft's dispatcher takes
        // both from its caller.
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poses, buffers, 15728880);
    }
}
