/*
 * Implements three item behaviours chosen by the mode string given at construction: "base" and
 * "packed" items spawn a Gearling on the clicked face, and "pointer" drives an already selected
 * Gearling. A pointer reads the entity UUID stored under "Selected" in the stack's tag, finds the
 * entity in the ServerLevel and checks canControl before acting. Spawning sets the owner and calls
 * resetRoutes before adding the entity to the level.
 */
package com.renmelin.creategearlings.item;

import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsEntities;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class GearlingItem extends Item {
    /**
     * Every branch compares mode against the literals "base", "pointer" and "packed", which
     * GearlingsItems passes in, so a new mode string needs matching cases here.
     */
    private final String mode; public GearlingItem(String mode){ super(new Properties().m_41487_(1)); this.mode=mode; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag){
        // Any mode other than "base" or "pointer", including "packed", falls to the
        // packed_gearling tooltip key.
        String s=switch(mode){ case "base"->"gearling_base"; case "pointer"->"gearling_pointer"; default->"packed_gearling"; }; tooltip.add(Component.m_237115_("tooltip.create_gearlings."+s));
    }

    /**
     * Only pointers take the early hook, so marking a block runs before the block's own
     * interaction; other modes return PASS and go through the normal use path.
     */
    @Override public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context){ return mode.equals("pointer") ? m_6225_(context) : InteractionResult.PASS; }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand){
        // A sneaking pointer clears the selected Gearling's routes, resetting them to its home or,
        // if home is null, its current position; this happens only in a ServerLevel, and without a
        // valid controllable selection it does nothing.
        ItemStack stack=player.m_21120_(hand); if(mode.equals("pointer") && player.m_6144_()){ if(level instanceof ServerLevel s){ CompoundTag tag=stack.m_41784_(); if(tag.m_128403_("Selected") && s.m_8791_(tag.m_128342_("Selected")) instanceof Gearling g && g.canControl(player)){ g.resetRoutes(g.home!=null?g.home:g.m_20183_()); player.m_5661_(Component.m_237115_("message.create_gearlings.route_cleared"), true); } } return InteractionResultHolder.m_19092_(stack, level.f_46443_); } return super.m_7203_(level,player,hand);
    }

    public InteractionResult m_6225_(UseOnContext context){
        // When level.f_46443_ is set it returns SUCCESS without side effects; otherwise the level
        // is cast to ServerLevel, which the entity lookups and spawning below rely on.
        if(context.m_43723_()==null) return InteractionResult.PASS; if(context.m_43725_().f_46443_) return InteractionResult.SUCCESS; ServerLevel level=(ServerLevel)context.m_43725_(); ItemStack stack=context.m_43722_(); CompoundTag tag=stack.m_41784_();
        // Both the mark and the "select_first" message paths return CONSUME, so a pointer never
        // falls through to spawning; only a failed canControl check returns FAIL.
        if(mode.equals("pointer")){ if(tag.m_128403_("Selected") && level.m_8791_(tag.m_128342_("Selected")) instanceof Gearling g){ if(!g.canControl(context.m_43723_())) return InteractionResult.FAIL; g.mark(context.m_43723_(), context.m_8083_(), context.m_43723_().m_6144_()); return InteractionResult.CONSUME; } context.m_43723_().m_5661_(Component.m_237115_("message.create_gearlings.select_first"), true); return InteractionResult.CONSUME; }
        BlockPos pos=context.m_8083_().m_121945_(context.m_43719_()); Gearling g=GearlingsEntities.GEARLING.get().m_20615_(level); if(g==null) return InteractionResult.FAIL;
        // Saved data is loaded first and then a fresh random UUID replaces the loaded one, so the
        // stored id is not reused; a packed item without saved data starts at stage 3, a base item
        // at stage 0.
        if(mode.equals("packed") && tag.m_128441_("Gearling")){ g.m_20258_(tag.m_128469_("Gearling")); g.m_20084_(UUID.randomUUID()); } else g.setStage(mode.equals("packed")?3:0);
        // The entity is centred on the block, e.g. pos (10,64,-3) gives (10.5,64,-2.5); if the
        // m_45786_ check fails it returns FAIL before the owner is set or anything is spawned or
        // consumed.
        g.m_7678_(pos.m_123341_()+.5,pos.m_123342_(),pos.m_123343_()+.5,context.m_43723_().m_146908_(),0); if(!level.m_45786_(g)) return InteractionResult.FAIL; g.owner=context.m_43723_().m_20148_(); g.resetRoutes(pos); level.m_7967_(g); context.m_43723_().m_5661_(g.stage()<3?g.assemblyHint():Component.m_237115_("message.create_gearlings.ready"), true); if(!context.m_43723_().m_150110_().f_35937_) stack.m_41774_(1); return InteractionResult.CONSUME;
    }
}
