// Stand-in for Minecraft's Entity: position, rotation, UUID, synced data, ticks, save and load.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private boolean removed, shiftKeyDown, customNameVisible;
    private Component customName;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected void m_8097_() { }
    public void m_7380_(CompoundTag tag) { }
    public void m_7378_(CompoundTag tag) { }
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    /**
     * Only counts ticks; Minecraft's tick also runs the entity's base updates.
     */
    public void m_8119_() { f_19797_++; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /**
     * Ignores the partial tick and returns the current position; Minecraft interpolates from the
     * previous one.
     */
    public Vec3 m_20318_(float partialTick) { return m_20182_(); }
    public double m_20186_() { return y; }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146904_() { return (int) Math.floor(y); }
    public int m_146907_() { return (int) Math.floor(z); }
    public BlockPos m_20183_() { return new BlockPos(m_146903_(), m_146904_(), m_146907_()); }
    public AABB m_20191_() { double r = type.width / 2; return new AABB(x - r, y, z - r, x + r, y + type.height, z + r); }
    public double m_20238_(Vec3 p) { double dx = x - p.f_82479_, dy = y - p.f_82480_, dz = z - p.f_82481_; return dx * dx + dy * dy + dz * dz; }
    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void m_6021_(double x, double y, double z) { setPos(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Object m_5647_() { return null; }
    public boolean m_7307_(Entity other) { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    /**
     * Only sets the flag; Minecraft also removes the entity from its level.
     */
    public void m_146870_() { removed = true; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public void m_6593_(Component name) { customName = name; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public Component customName() { return customNameVisible ? customName : null; }
    public void m_20095_() { } // nothing burns in the stand-in
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(drop);
        return drop;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Stores coordinates as double bits in a long array, where Minecraft writes Pos as a list
        // of doubles.
        tag.m_128388_("Pos", new long[]{Double.doubleToLongBits(x), Double.doubleToLongBits(y), Double.doubleToLongBits(z)});
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        long[] pos = tag.m_128467_("Pos");
        if (pos.length == 3) setPos(Double.longBitsToDouble(pos[0]), Double.longBitsToDouble(pos[1]), Double.longBitsToDouble(pos[2]));
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }
}
