// Stand-in for Minecraft's CompoundTag: named values kept in memory.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private <T> T get(String key, Class<T> type, T fallback) { Object v = values.get(key); return type.isInstance(v) ? type.cast(v) : fallback; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.m_6426_() : v instanceof long[] a ? a.clone() : v));
        return copy;
    }
    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
    public CompoundTag m_128469_(String key) { return get(key, CompoundTag.class, new CompoundTag()); }
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public long m_128454_(String key) { return get(key, Long.class, 0L); }
    public long[] m_128467_(String key) { return get(key, long[].class, new long[0]); }
    /**
     * A missing or non-UUID value gives null here, while Minecraft's getUUID throws.
     */
    public UUID m_128342_(String key) { return get(key, UUID.class, null); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public String getString(String key) { return get(key, String.class, ""); }
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128388_(String key, long[] value) { values.put(key, value); }
    /**
     * Keeps the UUID object; Minecraft stores it as an array of four ints.
     */
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void m_128473_(String key) { values.remove(key); }
    public java.util.Set<String> keys() { return values.keySet(); }
}
