// Stand-in for Minecraft's Mob: goals, navigation, look control and the interaction hook.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final PathNavigation f_21344_ = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private boolean persistent;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); m_8099_(); }
    public static AttributeSupplier.Builder m_21552_() { return new AttributeSupplier.Builder(); }
    protected void m_8099_() { }
    public void m_21530_() { persistent = true; }
    public LookControl m_21563_() { return lookControl; }
    public final InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Only navigation moves the mob each tick, and goals never run, unlike Minecraft, where the
     * server tick also runs the goal selectors.
     */
    @Override public void m_8119_() { super.m_8119_(); if (!m_9236_().f_46443_) f_21344_.tick(); }
}
