package com.renmelin.creategearlings;

import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsEntities;
import com.renmelin.creategearlings.registry.GearlingsItems;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Interactive dev test, active only when the system property
 * {@code gearlings.dev} is set.
 *
 * <p>The {@code gearlings_test} command builds a test layout above the player
 * with chests, a furnace and one Gearling of each job, then gives the creative
 * player all mod items, a Create wrench and Andesite Alloy for live interaction.
 * After 700 ticks the result of each job is reported.</p>
 *
 * <p>Layout (Y+1, origin O):</p>
 * <pre>
 *   z=O+1: source chest (x=1), carrier (x=3), destination chest (x=7)
 *   z=O+4: fuel chest (x=1), stoker (x=3), furnace (x=7)
 *   z=O+7: target chest (x=1), collector (x=3), item drop (x=7.5)
 * </pre>
 * The player stands at O+(4.5, 1, 10.5).
 */
public final class DevTest {

    /**
     * State of the single active run. testLevel is null between runs, which keeps the tick
     * listener idle. A new command replaces the origin and restarts the count.
     */
    private static ServerLevel testLevel;
    private static BlockPos origin;
    private static int ticks;

    public static void register() {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case. Any
        // other value leaves both listeners unregistered.
        if (!Boolean.getBoolean("gearlings.dev")) return;

        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) ->
            event.getDispatcher().register(Commands.m_82127_("gearlings_test")
                .requires(s -> s.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    setup(player);
                    return 1;
                })));

        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> {
            // Counting only the END phase gives exactly one increment per server tick.
            if (event.phase != TickEvent.Phase.END) return;
            if (testLevel == null) return;
            // The pre-increment fires the report on the 700th tick after setup. testLevel is then
            // cleared, so this fires only once per run.
            if (++ticks != 700) return;

            // These positions must match setup: destination chest (7,1,1), collector target chest
            // (1,1,7) and furnace (7,1,4). A missing block entity counts as a failure, but a
            // different block entity there would make the cast throw.
            ChestBlockEntity dest = (ChestBlockEntity) testLevel.m_7702_(origin.m_7918_(7, 1, 1));
            ChestBlockEntity target = (ChestBlockEntity) testLevel.m_7702_(origin.m_7918_(1, 1, 7));
            boolean carrier = dest != null && !dest.m_7983_();
            boolean collector = target != null && !target.m_7983_();
            // The stoker passes only if the furnace's boolean state is set at this exact tick, not
            // if it burned earlier and went out.
            boolean stoker = testLevel.m_8055_(origin.m_7918_(7, 1, 4))
                .m_61143_(AbstractFurnaceBlock.f_48684_);
            CreateGearlings.LOGGER.info("TEST: carrier={}, collector={}, stoker={}",
                carrier, collector, stoker);
            for (ServerPlayer p : testLevel.m_6907_()) {
                p.m_213846_(Component.m_237110_("devtest.create_gearlings.result", carrier, collector, stoker)
                );
            }
            testLevel = null;
        });
    }

    private static void setup(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Y is at least 15 above the player and at least 200, capped 12 below m_151558_. For
        // example, a player at y=64 gives max(79,200)=200, and a bound of 320 keeps 200 because
        // 308 is higher.
        BlockPos base = new BlockPos(player.m_146903_(), Math.min(level.m_151558_() - 12, Math.max(player.m_146904_() + 15, 200)),
            player.m_146907_());

        // Abort if the build volume is not empty, then lay the floor and a
        // border wall.
        for (BlockPos pos : BlockPos.m_121940_(base.m_7918_(-2, 0, -2), base.m_7918_(12, 5, 12))) {
            // The check spans x and z from -2 to 12 and y from 0 to 5 around base. Any occupied
            // block aborts before anything is placed, so a refused run leaves no partial build and
            // keeps the previous run's state.
            if (!level.m_8055_(pos).m_60795_()) {
                player.m_213846_(Component.m_237115_("devtest.create_gearlings.area_occupied")
                );
                return;
            }
        }
        for (BlockPos pos : BlockPos.m_121940_(base.m_7918_(-2, 0, -2), base.m_7918_(12, 0, 12))) {
            level.m_46597_(pos, Blocks.f_50470_.m_49966_());
        }
        // Only the outer ring at y+1 gets a wall block, which keeps workers and drops inside the
        // floor.
        for (int x = -2; x <= 12; x++) for (int z = -2; z <= 12; z++) {
            if (x == -2 || x == 12 || z == -2 || z == 12) {
                level.m_46597_(base.m_7918_(x, 1, z), Blocks.f_50058_.m_49966_());
            }
        }

        // Carrier: filled source chest and empty destination chest.
        chest(level, base.m_7918_(1, 1, 1), new ItemStack(Items.f_151052_, 32));
        chest(level, base.m_7918_(7, 1, 1), ItemStack.f_41583_);

        // Stoker: fuel chest and a furnace loaded with something to smelt.
        chest(level, base.m_7918_(1, 1, 4), new ItemStack(Items.f_42413_, 32));
        // The furnace block must be placed before its block entity is fetched, or the cast below
        // fails.
        level.m_46597_(base.m_7918_(7, 1, 4), Blocks.f_50094_.m_49966_());
        ((FurnaceBlockEntity) level.m_7702_(base.m_7918_(7, 1, 4)))
            .m_6836_(0, new ItemStack(Items.f_151050_, 8));

        // Collector: empty target chest.
        chest(level, base.m_7918_(1, 1, 7), ItemStack.f_41583_);

        Gearling carrier = worker(level, player, base.m_7918_(3, 1, 1), 1, Component.m_237115_("devtest.create_gearlings.name.carrier"));
        carrier.source = base.m_7918_(1, 1, 1);
        carrier.destination = base.m_7918_(7, 1, 1);

        Gearling stoker = worker(level, player, base.m_7918_(3, 1, 4), 2, Component.m_237115_("devtest.create_gearlings.name.stoker"));
        stoker.source = base.m_7918_(1, 1, 4);
        stoker.machines.add(base.m_7918_(7, 1, 4));

        Gearling collector = worker(level, player, base.m_7918_(3, 1, 7), 3, Component.m_237115_("devtest.create_gearlings.name.collector"));
        collector.source = base.m_7918_(1, 1, 7);
        // For the collector, the destination (6,1,7) sets its area. The drop at block x=7 lies
        // within two blocks of it.
        collector.destination = base.m_7918_(6, 1, 7);

        // 12 items dropped inside the collector's 5×5 area.
        ItemEntity drops = new ItemEntity(level, base.m_123341_() + 7.5, base.m_123342_() + 1.1, base.m_123343_() + 7.5, new ItemStack(Items.f_42416_, 12));
        level.m_7967_(drops);

        player.m_143403_(GameType.CREATIVE);
        // This spot is inside the south wall. A yaw of 180 faces -z and a pitch of 15 tilts the
        // view down, so all three rows are in view.
        player.m_6021_(base.m_123341_() + 4.5, base.m_123342_() + 1, base.m_123343_() + 10.5);
        player.m_146922_(180f);
        player.m_146926_(15f);
        for (RegistryObject<Item> item : GearlingsItems.ITEMS.getEntries()) {
            player.m_150109_().m_36054_(new ItemStack(item.get()));
        }
        player.m_150109_().m_36054_(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("create:wrench"))));
        player.m_150109_().m_36054_(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("create:andesite_alloy")), 16));
        level.m_8615_(1000);

        // These are assigned last so the tick listener never sees a run whose layout is only half
        // built.
        origin = base;
        testLevel = level;
        ticks = 0;
        player.m_213846_(Component.m_237115_("devtest.create_gearlings.ready")
        );
    }

    private static void chest(ServerLevel level, BlockPos pos, ItemStack content) {
        level.m_46597_(pos, Blocks.f_50087_.m_49966_());
        ((ChestBlockEntity) level.m_7702_(pos)).m_6836_(0, content);
    }

    /**
     * Job numbers used here: 1 is carrier, 2 is stoker and 3 is collector. Routes are reset around
     * the block position. The entity is centred on the block with +0.5.
     */
    private static Gearling worker(ServerLevel level, ServerPlayer owner, BlockPos pos, int job, Component name) {
        Gearling g = GearlingsEntities.GEARLING.get().m_20615_(level);
        g.owner = owner.m_20148_();
        g.equipForTest(job);
        g.resetRoutes(pos);
        g.m_6593_(name);
        g.m_20340_(true);
        g.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0f, 0f);
        level.m_7967_(g);
        return g;
    }
}
