// Stand-in for Minecraft's WalkAnimationState: how far and how fast an entity has walked.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float position, speed;
    public void update(float moved) { speed = moved; position += moved; }
    public float m_267590_(float partialTick) { return position; }
    public float m_267711_(float partialTick) { return speed; }
}
