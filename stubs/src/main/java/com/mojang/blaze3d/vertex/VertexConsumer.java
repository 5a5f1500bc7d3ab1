// Stand-in for Blaze3D's VertexConsumer: keeps the transformed position of every vertex it is given; colour, uv, light and normal are not kept.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    private Vector3f pending;
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { pending = pose.transformPosition(new Vector3f(x, y, z)); return this; }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    public VertexConsumer m_7421_(float u, float v) { return this; }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    public void m_5752_() { vertices.add(pending); }
}
