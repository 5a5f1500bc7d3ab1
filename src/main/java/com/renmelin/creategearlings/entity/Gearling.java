/*
 * Runs a Forge mob that is built up in assembly stages, takes one of three tool items to choose a
 * job, and then does that job in periodic steps. Player interactions advance assembly, repair it,
 * pack it into an item or swap its job. mark, called with a player and a position, builds the
 * routes: a source inventory, a destination inventory or area, and a list of machines. The
 * periodic update dispatches on the job to carry, stoke or collect. Each job moves items through
 * the nine-slot cargo and uses approach to get next to a block first, and a job that reports no
 * work sends the mob home. Route positions live in plain fields and are mirrored into a synced tag
 * by syncRoutes, while stage, job and broken state live only in synced entity data.
 */
package com.renmelin.creategearlings.entity;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.renmelin.creategearlings.config.GearlingsConfig;
import com.renmelin.creategearlings.registry.GearlingsItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public class Gearling extends PathfinderMob {
    /**
     * Assembly progress from 0 to 3. Only stage 3 lets the mob work, take a job or accept route
     * marks, and the defaults below start new entities at 3.
     */
    private static final EntityDataAccessor<Integer> STAGE = SynchedEntityData.m_135353_(Gearling.class, EntityDataSerializers.f_135028_);
    /**
     * 0 means no job, 1 is the carrier pack (carry), 2 the stoker shovel (stoke) and 3 the
     * collector magnet (collect); the interaction code and equipment use the same numbering.
     */
    private static final EntityDataAccessor<Integer> JOB = SynchedEntityData.m_135353_(Gearling.class, EntityDataSerializers.f_135028_);
    /**
     * Set instead of dying when damage would be lethal, or after falling below the level. While
     * set, the mob refuses all damage and does no work until a wrench and andesite alloy repair
     * it.
     */
    private static final EntityDataAccessor<Boolean> BROKEN = SynchedEntityData.m_135353_(Gearling.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(Gearling.class, EntityDataSerializers.f_135035_);
    /**
     * Mirrors home, source, destination and machines as packed long positions, under the same keys
     * the save data uses.
     */
    private static final EntityDataAccessor<CompoundTag> ROUTES = SynchedEntityData.m_135353_(Gearling.class, EntityDataSerializers.f_135042_);

    /**
     * A null owner lets any player control the mob (see canControl).
     */
    public UUID owner;
    /**
     * The meaning depends on the job. For carriers, source is the inventory to take from and
     * destination the one to fill. For collectors, destination is the centre of the pickup area
     * and source is where drops are delivered. Stokers use source only as their fuel supply. An
     * idle mob walks to home and sits there.
     */
    public BlockPos home, source, destination;
    /**
     * Stoker targets, each either a Blaze Burner or a block with an item handler. mark caps
     * additions by the stoker config limit, and loading keeps at most 64.
     */
    public final List<BlockPos> machines = new ArrayList<>();
    /**
     * take only writes slot 0 and stoke only feeds from slot 0, but collect can fill any of the
     * nine slots.
     */
    public final ItemStackHandler cargo = new ItemStackHandler(9);
    /**
     * Round-robin cursor into machines, so each stoke call starts after the last machine it
     * serviced. It is not saved, so it restarts at 0 after loading.
     */
    private int machineIndex;

    public Gearling(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_21530_();
    }

    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22277_, 64);
    }

    /**
     * Only one goal is registered, so all movement comes from the job code driving the navigator
     * f_21344_ directly.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 5));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(STAGE, 3);
        f_19804_.m_135372_(JOB, 0);
        f_19804_.m_135372_(BROKEN, false);
        f_19804_.m_135372_(SITTING, false);
        f_19804_.m_135372_(ROUTES, new CompoundTag());
    }

    public int stage() { return f_19804_.m_135370_(STAGE); }
    public void setStage(int value) { f_19804_.m_135381_(STAGE, value); }
    public int job() { return f_19804_.m_135370_(JOB); }
    public boolean broken() { return f_19804_.m_135370_(BROKEN); }
    public boolean sitting() { return f_19804_.m_135370_(SITTING); }

    /**
     * Writes stage and job directly, without the tool item, the cargo return or the route reset
     * done when a player equips a job.
     */
    public void equipForTest(int profession) {
        setStage(3);
        f_19804_.m_135381_(JOB, profession);
    }

    /**
     * A player has control when the mob has no owner or the player is the owner. Otherwise the
     * owner must be found in the same level, have a non-null m_5647_ result and return true from
     * m_7307_ for this player, so an owner who is absent locks everyone else out.
     */
    public boolean canControl(Player player) {
        if (owner == null || owner.equals(player.m_20148_())) return true;
        Player o = m_9236_().m_46003_(owner);
        return o != null && o.m_5647_() != null && o.m_7307_(player);
    }

    public CompoundTag routes() { return f_19804_.m_135370_(ROUTES).m_6426_(); }

    /**
     * Rebuilds the tag from scratch each time, so a field set to null drops out of it. It does
     * nothing when the level's f_46443_ flag is set, the same flag that makes interaction and the
     * periodic update return early.
     */
    public void syncRoutes() {
        if (m_9236_().f_46443_) return;
        CompoundTag t = new CompoundTag();
        if (home != null) t.m_128356_("Home", home.m_121878_());
        if (source != null) t.m_128356_("Source", source.m_121878_());
        if (destination != null) t.m_128356_("Destination", destination.m_121878_());
        t.m_128388_("Machines", machines.stream().mapToLong(BlockPos::m_121878_).toArray());
        f_19804_.m_135381_(ROUTES, t);
    }

    /**
     * Makes pos.m_7949_() the new home and drops every other route point and the current path.
     * Equipping a new job calls this, so routes never carry over between jobs.
     */
    public void resetRoutes(BlockPos pos) {
        home = pos.m_7949_();
        source = destination = null;
        machines.clear();
        f_21344_.m_26573_();
        syncRoutes();
    }

    /**
     * Compares the item's registry id as text, e.g. "create:wrench", so Create's wrench and alloy
     * are matched by id alone.
     */
    private boolean is(ItemStack stack, String id) {
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString().equals(id);
    }

    private void say(Player player, String key, Object... args) {
        player.m_5661_(Component.m_237110_(key, args), true);
    }

    private void say(Player player, Component message) {
        player.m_5661_(message, true);
    }

    /**
     * Any value other than 1 or 2 gives the magnet. It is only called with a non-zero job, so only
     * jobs 1 to 3 reach it.
     */
    private Item equipment(int job) {
        return switch (job) {
            case 1 -> GearlingsItems.CARRIER_PACK.get();
            case 2 -> GearlingsItems.STOKER_SHOVEL.get();
            default -> GearlingsItems.COLLECTOR_MAGNET.get();
        };
    }

    /**
     * Handles a player using the held item on the mob, in priority order: the ownership check, the
     * Items.f_42656_ item handed to the parent, the pointer, the wrench, the assembly parts, then
     * the job tools. Most branches return CONSUME even when nothing changed.
     */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // Only the side without the f_46443_ flag changes state; the other side just reports
        // success.
        if (m_9236_().f_46443_) return InteractionResult.SUCCESS;
        if (!canControl(player)) {
            say(player, "message.create_gearlings.not_owner");
            return InteractionResult.CONSUME;
        }

        if (held.m_150930_(Items.f_42656_)) return super.m_6071_(player, hand);

        // Stores this mob's UUID under "Selected" in the pointer's tag, and syncs routes so the
        // current markers are up to date.
        if (held.m_150930_(GearlingsItems.GEARLING_POINTER.get())) {
            CompoundTag t = held.m_41784_();
            t.m_128362_("Selected", m_20148_());
            held.m_41751_(t);
            syncRoutes();
            say(player, stage() < 3 ? assemblyHint() : Component.m_237115_("message.create_gearlings.selected"));
            return InteractionResult.CONSUME;
        }

        if (is(held, "create:wrench")) {
            // Sneaking with the wrench packs the mob. Its full save data goes under "Gearling" in
            // a packed item, minus the four route keys, so owner, stage, job, broken state and
            // cargo travel with it but positions do not. The item is added to the inventory or
            // dropped if it does not fit, and then the entity is removed.
            if (player.m_6144_()) {
                ItemStack packed = new ItemStack(GearlingsItems.PACKED_GEARLING.get());
                CompoundTag data = new CompoundTag(), root = new CompoundTag();
                m_20240_(data);
                data.m_128473_("Source");
                data.m_128473_("Destination");
                data.m_128473_("Machines");
                data.m_128473_("Home");
                root.m_128365_("Gearling", data);
                packed.m_41751_(root);
                if (!player.m_150109_().m_36054_(packed)) player.m_36176_(packed, false);
                m_146870_();
                return InteractionResult.CONSUME;
            }
            if (stage() == 2) {
                setStage(3);
                say(player, "message.create_gearlings.activated");
                return InteractionResult.CONSUME;
            }
            // Repair takes one andesite alloy from any inventory slot, unless the player's
            // f_35937_ ability is set. It clears BROKEN and restores full health. Without alloy,
            // the wrench does nothing here.
            if (broken()) {
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack alloy = player.m_150109_().m_8020_(i);
                    if (is(alloy, "create:andesite_alloy")) {
                        if (!player.m_150110_().f_35937_) alloy.m_41774_(1);
                        f_19804_.m_135381_(BROKEN, false);
                        m_21153_(m_21233_());
                        m_20095_();
                        say(player, "message.create_gearlings.repaired");
                        return InteractionResult.CONSUME;
                    }
                }
            }
            return InteractionResult.CONSUME;
        }

        // A body moves stage 0 to 1 and a core moves 1 to 2, each consuming one item; the wrench
        // branch above moves 2 to 3.
        if (stage() == 0 && held.m_150930_(GearlingsItems.GEARLING_BODY.get())) {
            setStage(1);
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
            say(player, assemblyHint());
            return InteractionResult.CONSUME;
        }
        if (stage() == 1 && held.m_150930_(GearlingsItems.GEARLING_CORE.get())) {
            setStage(2);
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
            say(player, "message.create_gearlings.use_wrench");
            return InteractionResult.CONSUME;
        }

        if (stage() == 3) {
            // next is 1, 2 or 3 for the pack, shovel or magnet, and 0 for any other item. Holding
            // the current job's tool changes nothing.
            int next = held.m_150930_(GearlingsItems.CARRIER_PACK.get()) ? 1 : held.m_150930_(GearlingsItems.STOKER_SHOVEL.get()) ? 2 : held.m_150930_(GearlingsItems.COLLECTOR_MAGNET.get()) ? 3 : 0;
            if (next != 0 && next != job()) {
                // Switching jobs first returns the old tool and empties all nine cargo slots into
                // the player, dropping what does not fit. It then consumes the new tool and resets
                // routes around the current position.
                if (job() != 0) {
                    ItemStack old = new ItemStack(equipment(job()));
                    if (!player.m_150109_().m_36054_(old)) player.m_36176_(old, false);
                }
                for (int i = 0; i < cargo.getSlots(); i++) {
                    ItemStack s = cargo.extractItem(i, 64, false);
                    if (!player.m_150109_().m_36054_(s)) player.m_36176_(s, false);
                }
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                f_19804_.m_135381_(JOB, next);
                resetRoutes(m_20183_());
                say(player, "message.create_gearlings.job_equipped");
            }
            return InteractionResult.CONSUME;
        }
        if (stage() < 3) say(player, assemblyHint());
        return InteractionResult.CONSUME;
    }

    /**
     * Picks a message key by stage; e.g. stage 1 gives "message.create_gearlings.assembly.1".
     * Math.min keeps the suffix at 3 or below.
     */
    public Component assemblyHint() {
        return Component.m_237115_("message.create_gearlings.assembly." + Math.min(stage(), 3));
    }

    /**
     * With home true, home becomes pos.m_7494_(). Otherwise marks cycle. With no source set, the
     * block must have an item handler and becomes the source. After that, stokers toggle a machine
     * on every later mark, while carriers and collectors set the destination once. The mark after
     * that starts over, replacing the source and clearing the destination.
     */
    public void mark(Player player, BlockPos pos, boolean home) {
        if (!canControl(player)) return;
        if (stage() < 3) { say(player, assemblyHint()); return; }
        if (home) {
            this.home = pos.m_7494_().m_7949_();
            syncRoutes();
            say(player, "message.create_gearlings.home_set");
            return;
        }
        if (job() == 0) {
            say(player, "message.create_gearlings.equip_first");
            return;
        }

        if (source != null && (job() == 2 || destination == null)) {
            if (job() == 2) {
                if (machines.contains(pos)) {
                    machines.remove(pos);
                    say(player, "message.create_gearlings.machine_removed");
                } else if ((handler(pos, true) == null && !(m_9236_().m_8055_(pos).m_60734_() instanceof BlazeBurnerBlock)) || machines.size() >= GearlingsConfig.STOKER_MAX_TARGETS.get() || source.m_123331_(pos) > 4096) {
                    say(player, "message.create_gearlings.machine_limit");
                } else {
                    machines.add(pos.m_7949_());
                    say(player, "message.create_gearlings.machine_added", machines.size());
                }
            } else {
                // Carrier destinations must pass the squared distance check (a configured 32 gives
                // 1024), differ from the source and accept insertion. Collector destinations are
                // the area centre and need no inventory.
                if (job() == 1 && (source.m_123331_(pos) > Math.pow(GearlingsConfig.CARRIER_MAX_DISTANCE.get(), 2) || source.equals(pos) || handler(pos, true) == null)) {
                    say(player, "message.create_gearlings.invalid_destination");
                    return;
                }
                destination = pos.m_7949_();
                say(player, job() == 3 ? "message.create_gearlings.collector_area_set" : "message.create_gearlings.route_set");
            }
            syncRoutes();
            return;
        }

        // The source must expose an item handler to extract from; for collectors it is where
        // gathered items go.
        if (handler(pos, false) == null) {
            say(player, "message.create_gearlings.inventory_required");
            return;
        }
        source = pos.m_7949_();
        destination = null;
        syncRoutes();
        say(player, job() == 3 ? "message.create_gearlings.collector_deposit" : "message.create_gearlings.source_set");
    }

    /**
     * Damage that would use up the remaining health (m_21223_) does not kill. On the side without
     * the f_46443_ flag, the mob is marked broken at 1 health and stops moving, and the hit is
     * reported as taken. Once broken, all further damage is refused.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (broken()) return false;
        if (amount >= m_21223_()) {
            if (!m_9236_().f_46443_) {
                f_19804_.m_135381_(BROKEN, true);
                m_21153_(1);
                f_21344_.m_26573_();
            }
            return true;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Only the side without the f_46443_ flag does anything. Route sync and job work run only when
     * f_19797_ is a multiple of 20.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (home == null) home = m_20183_();
        if (f_19797_ % 20 == 0) syncRoutes();
        // Falling more than 8 below the level's m_141937_ height teleports the mob to the centre
        // of its home, if that is loaded, and leaves it broken.
        if (m_20186_() < m_9236_().m_141937_() - 8 && home != null && m_9236_().m_46805_(home)) {
            m_6021_(home.m_123341_() + .5, home.m_123342_(), home.m_123343_() + .5);
            f_19804_.m_135381_(BROKEN, true);
        }
        // A broken or unassembled mob is held still on every update, with SITTING mirroring
        // BROKEN.
        if (broken() || stage() < 3) { f_21344_.m_26573_(); f_19804_.m_135381_(SITTING, broken()); return; }
        if (f_19797_ % 20 != 0) return;
        // Each job returns true while it has something to do, including walking toward a target;
        // false means the mob is idle.
        boolean working = switch (job()) { case 1 -> carry(); case 2 -> stoke(); case 3 -> collect(); default -> false; };
        if (!working && home != null) {
            // An idle mob walks to the centre of home until m_20238_ to it is 1 or less, then
            // stops and sits.
            if (m_20238_(Vec3.m_82539_(home)) > 1) { f_21344_.m_26519_(home.m_123341_() + .5, home.m_123342_(), home.m_123343_() + .5, 1); f_19804_.m_135381_(SITTING, false); }
            else { f_21344_.m_26573_(); f_19804_.m_135381_(SITTING, true); }
        } else f_19804_.m_135381_(SITTING, false);
    }

    /**
     * Returns null for a null or unloaded position and for a block entity without a handler. It
     * tries one face first and then the unsided capability: stokers inserting use NORTH, and every
     * other lookup uses UP.
     */
    private IItemHandler handler(BlockPos pos, boolean insert) {
        if (pos == null || !m_9236_().m_46805_(pos)) return null;
        Direction face = insert && job() == 2 ? Direction.NORTH : Direction.UP;
        var blockEntity = m_9236_().m_7702_(pos);
        if (blockEntity == null) return null;
        IItemHandler h = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, face).orElse(null);
        return h != null ? h : blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
    }

    /**
     * Returns true only once m_20238_ to the block centre is below 5, after stopping and looking
     * at the block. Otherwise it plans only when the navigator's m_26571_ is true. It tries the 12
     * spots beside pos (four horizontal sides, each at dy -1, 0 and 1) whose collision shape is
     * empty, and keeps the path that passes m_77403_ with the target nearest the mob. In that case
     * it always returns false, so callers report working and retry next cycle.
     */
    private boolean approach(BlockPos pos) {
        if (!m_9236_().m_46805_(pos)) return false;
        if (m_20238_(Vec3.m_82512_(pos)) < 5) {
            f_21344_.m_26573_();
            m_21563_().m_24946_(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5);
            return true;
        }
        if (!f_21344_.m_26571_()) return false;
        Path best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Direction side : Direction.Plane.HORIZONTAL) {
            for (int dy = -1; dy <= 1; dy++) {
                BlockPos target = pos.m_121945_(side).m_7918_(0, dy, 0);
                if (!m_9236_().m_46805_(target) || !m_9236_().m_8055_(target).m_60812_(m_9236_(), target).m_83281_()) continue;
                Path path = f_21344_.m_7864_(target, 0);
                if (path != null && path.m_77403_() && m_20238_(Vec3.m_82539_(target)) < bestDistance) {
                    best = path;
                    bestDistance = m_20238_(Vec3.m_82539_(target));
                }
            }
        }
        if (best != null) f_21344_.m_26536_(best, 1);
        return false;
    }

    private boolean hasCargo() {
        for (int i = 0; i < 9; i++) if (!cargo.getStackInSlot(i).m_41619_()) return true;
        return false;
    }

    /**
     * Returns false when there is no handler or nothing fitted, and true while still approaching
     * or when any item moved. Each slot is offered as a copy and replaced by what was left, so
     * after a partial insert the remainder stays in cargo.
     */
    private boolean deposit(BlockPos pos) {
        IItemHandler h = handler(pos, true);
        if (h == null) return false;
        if (!approach(pos)) return true;
        boolean changed = false;
        for (int i = 0; i < 9; i++) {
            ItemStack s = cargo.getStackInSlot(i);
            if (s.m_41619_()) continue;
            ItemStack rest = ItemHandlerHelper.insertItemStacked(h, s.m_41777_(), false);
            changed |= rest.m_41613_() != s.m_41613_();
            cargo.setStackInSlot(i, rest);
        }
        return changed;
    }

    /**
     * Simulates extraction slot by slot and acts on the first non-empty stack; with fuel set, the
     * stack also needs a positive smelting burn time. Once at the source, it extracts up to 64 or
     * the stack's max size into cargo slot 0, overwriting it. Both callers reach this only when
     * cargo is empty, so nothing is lost.
     */
    private boolean take(boolean fuel) {
        IItemHandler h = handler(source, false);
        if (h == null) return false;
        for (int i = 0; i < h.getSlots(); i++) {
            ItemStack s = h.extractItem(i, 64, true);
            if (!s.m_41619_() && (!fuel || ForgeHooks.getBurnTime(s, RecipeType.f_44108_) > 0)) {
                if (!approach(source)) return true;
                cargo.setStackInSlot(0, h.extractItem(i, Math.min(64, s.m_41741_()), false));
                return true;
            }
        }
        return false;
    }

    /**
     * Alternates trips: with any cargo it goes to the destination, otherwise it fetches from the
     * source.
     */
    private boolean carry() { return source != null && destination != null && (hasCargo() ? deposit(destination) : take(false)); }

    /**
     * Picks up one drop per cycle around destination, and delivers to source once nothing is left
     * to pick up. With an area size of 5, half is 2 and the box spans x from destination-2 to
     * destination+3; the filter then keeps the five block columns within 2. An even size such as 4
     * also gives half 2 and five columns.
     */
    private boolean collect() {
        if (source == null || destination == null || !m_9236_().m_46805_(destination)) return false;
        int size = GearlingsConfig.COLLECTOR_AREA_SIZE.get();
        int half = size / 2;
        BlockPos min = destination.m_7918_(-half, -1, -half);
        BlockPos max = destination.m_7918_(half + 1, 3, half + 1);
        AABB workArea = new AABB(
                min.m_123341_(),
                min.m_123342_(),
                min.m_123343_(),
                max.m_123341_(),
                max.m_123342_(),
                max.m_123343_()
        );
        // Keeps only live drops that fail m_32063_ and stand in a column within half of the
        // centre, then sorts them nearest first.
        List<ItemEntity> drops = m_9236_().m_6443_(ItemEntity.class, workArea,
                e -> {
                    BlockPos p = e.m_20183_();
                    return e.m_6084_() && !e.m_32063_()
                            && Math.abs(p.m_123341_() - destination.m_123341_()) <= half
                            && Math.abs(p.m_123343_() - destination.m_123343_()) <= half;
                });
        drops.sort(Comparator.comparingDouble(this::m_20280_));
        for (ItemEntity drop : drops) {
            // Skips drops the cargo cannot take any of, judged by a simulated insert that leaves
            // the count unchanged.
            if (ItemHandlerHelper.insertItemStacked(cargo, drop.m_32055_().m_41777_(), true).m_41613_() == drop.m_32055_().m_41613_()) continue;
            // Past 2 by m_20280_, it just walks toward the drop and counts as working. Within
            // reach it inserts, removing the drop when all of it fits and otherwise shrinking it
            // to the remainder.
            if (m_20280_(drop) > 2) { f_21344_.m_5624_(drop, 1); return true; }
            ItemStack rest = ItemHandlerHelper.insertItemStacked(cargo, drop.m_32055_().m_41777_(), false);
            if (rest.m_41619_()) drop.m_146870_(); else drop.m_32045_(rest);
            return true;
        }
        // With nothing to pick up, the job counts as working only while deposits make progress.
        return hasCargo() && deposit(source);
    }

    /**
     * Feeds one item from cargo slot 0 to the next machine that will accept it, and refills with
     * fuel from the source whenever cargo is empty. Blaze Burners are tested with a simulated
     * tryInsert. Other machines need a simulated insert that leaves nothing over. Machines that
     * refuse are skipped on this pass.
     */
    private boolean stoke() {
        if (source == null || machines.isEmpty()) return false;
        if (!hasCargo()) return take(true);
        for (int n = 0; n < machines.size(); n++) {
            BlockPos p = machines.get((machineIndex + n) % machines.size());
            if (!m_9236_().m_46805_(p)) continue;
            if (m_9236_().m_8055_(p).m_60734_() instanceof BlazeBurnerBlock) {
                ItemStack fuel = cargo.getStackInSlot(0).m_255036_(1);
                var simulation = BlazeBurnerBlock.tryInsert(m_9236_().m_8055_(p), m_9236_(), p, fuel.m_41777_(), false, false, true);
                if (!simulation.m_19089_().m_19077_()) continue;
                if (!approach(p)) return true;
                var result = BlazeBurnerBlock.tryInsert(m_9236_().m_8055_(p), m_9236_(), p, fuel, false, false, false);
                if (result.m_19089_().m_19077_()) {
                    cargo.extractItem(0, 1, false);
                    // A non-empty leftover stack returned by the burner is passed to m_19983_
                    // instead of going back into cargo.
                    if (!result.m_19095_().m_41619_()) m_19983_(result.m_19095_());
                }
                // With 3 machines, machineIndex 1 and the candidate at n = 1 serviced, the cursor
                // becomes (1 + 1 + 1) % 3 = 0, so the next pass starts after it. An attempt that
                // fails still advances the cursor.
                machineIndex = (machineIndex + n + 1) % machines.size();
                return true;
            }
            IItemHandler h = handler(p, true);
            if (h == null) continue;
            ItemStack one = cargo.getStackInSlot(0).m_255036_(1);
            if (!ItemHandlerHelper.insertItemStacked(h, one, true).m_41619_()) continue;
            if (!approach(p)) return true;
            ItemStack rest = ItemHandlerHelper.insertItemStacked(h, one, false);
            if (rest.m_41619_()) cargo.extractItem(0, 1, false);
            machineIndex = (machineIndex + n + 1) % machines.size();
            return true;
        }
        return false;
    }

    /**
     * Writes the same route keys as syncRoutes, plus owner, stage, job, broken state and cargo;
     * SITTING and machineIndex are not stored.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (owner != null) tag.m_128362_("Owner", owner);
        tag.m_128405_("Stage", stage());
        tag.m_128405_("Job", job());
        tag.m_128379_("Broken", broken());
        if (home != null) tag.m_128356_("Home", home.m_121878_());
        if (source != null) tag.m_128356_("Source", source.m_121878_());
        if (destination != null) tag.m_128356_("Destination", destination.m_121878_());
        tag.m_128388_("Machines", machines.stream().mapToLong(BlockPos::m_121878_).toArray());
        tag.m_128365_("Cargo", cargo.serializeNBT());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        // Saves without a stage load as fully assembled.
        setStage(tag.m_128441_("Stage") ? Mth.m_14045_(tag.m_128451_("Stage"), 0, 3) : 3);
        // Job is clamped to 0..3, and machine lists longer than 64 are cut. Cargo is replaced only
        // when a saved tag exists. The closing syncRoutes pushes the loaded routes into the synced
        // tag.
        f_19804_.m_135381_(JOB, Mth.m_14045_(tag.m_128451_("Job"), 0, 3));
        f_19804_.m_135381_(BROKEN, tag.m_128471_("Broken"));
        home = tag.m_128441_("Home") ? BlockPos.m_122022_(tag.m_128454_("Home")) : null;
        source = tag.m_128441_("Source") ? BlockPos.m_122022_(tag.m_128454_("Source")) : null;
        destination = tag.m_128441_("Destination") ? BlockPos.m_122022_(tag.m_128454_("Destination")) : null;
        machines.clear();
        for (long p : tag.m_128467_("Machines"))
            if (machines.size() < 64) machines.add(BlockPos.m_122022_(p));
        if (tag.m_128441_("Cargo")) cargo.deserializeNBT(tag.m_128469_("Cargo"));
        syncRoutes();
    }
}
