// Stand-in for Minecraft's LivingEntity: health from its type's attributes, hands, head turn and walk animation.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    public float yHeadRot, f_20886_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = m_21233_(); }

    public double attribute(Attribute attribute) { return getType().attributes == null ? attribute.defaultValue() : getType().attributes.getValue(attribute); }
    public float m_21233_() { return (float) attribute(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0, m_21233_()); }
    /**
     * Takes the full amount off, with none of Minecraft's armour or invulnerability-time
     * reductions.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        m_21153_(health - amount);
        // Discards the entity at once; in Minecraft death runs drops and a death animation first.
        if (health <= 0) m_146870_();
        return true;
    }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public float m_6080_() { return yHeadRot; }
    @Override public void m_8119_() { f_20886_ = yHeadRot; super.m_8119_(); }
}
