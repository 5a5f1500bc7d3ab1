// Stand-in for Minecraft's MultiBufferSource: a vertex buffer per render type; an ended batch keeps what it drew.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, VertexConsumer> pending = new LinkedHashMap<>();
        public final Map<RenderType, VertexConsumer> drawn = new LinkedHashMap<>();
        /**
         * Each render type keeps its own buffer here, whereas Minecraft's BufferSource ends the
         * previous batch when a type without a fixed buffer is requested.
         */
        public VertexConsumer m_6299_(RenderType type) { return pending.computeIfAbsent(type, t -> new VertexConsumer()); }
        public void m_109912_(RenderType type) {
            VertexConsumer batch = pending.remove(type);
            if (batch != null) drawn.computeIfAbsent(type, t -> new VertexConsumer()).vertices.addAll(batch.vertices);
        }
        public void endBatch() { pending.keySet().stream().toList().forEach(this::m_109912_); }
    }
}
