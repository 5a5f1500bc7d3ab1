// Stand-in for Minecraft's EntityRenderer: the base draws a visible custom name; name tags are kept by the dispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;
    protected EntityRenderer(EntityRendererProvider.Context context) { f_114476_ = context.dispatcher(); }
    public abstract ResourceLocation m_5478_(T entity);
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poses, MultiBufferSource buffers, int light) {
        if (entity.customName() != null) m_7649_(entity, entity.customName(), poses, buffers, light);
    }
    /**
     * Only records the text in the dispatcher's list; Minecraft draws the tag.
     */
    protected void m_7649_(T entity, Component text, PoseStack poses, MultiBufferSource buffers, int light) { f_114476_.nameTags.add(text); }
}
