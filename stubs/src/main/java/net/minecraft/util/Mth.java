// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static float m_14036_(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
    public static int m_14045_(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }
    /**
     * Exact Math.sin, where Minecraft reads a lookup table.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14177_(float degrees) { float d = degrees % 360; return d >= 180 ? d - 360 : d < -180 ? d + 360 : d; }
    public static float m_14189_(float t, float from, float to) { return from + t * m_14177_(to - from); }
}
