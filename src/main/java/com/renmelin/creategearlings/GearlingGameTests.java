/*
 * Server GameTests that drive Gearlings through their main loop. Each test lays a floor, spawns a
 * Gearling owned by a mock player and clicks it with items through the same entity-interaction and
 * item-use hooks a real player triggers. It then asserts on entity state, chest contents or block
 * state. Tests that need walking poll with a 500-tick timeout. Tests whose effects are immediate
 * assert straight away and succeed explicitly within 20 or 40 ticks. Positions given to the helper
 * are relative to the test structure, and point converts them to absolute ones.
 */
package com.renmelin.creategearlings;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsEntities;
import com.renmelin.creategearlings.registry.GearlingsItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Server GameTests for the core loop.
 */
@GameTestHolder(CreateGearlings.MOD_ID)
@PrefixGameTestTemplate(false)
public class GearlingGameTests {

    /**
     * Each name is looked up as a recipe id in the mod namespace, so a recipe stored under any id
     * other than its item name fails everyItemHasARecipe.
     */
    private static final String[] CRAFTED_ITEMS = {
        "gearling_base", "gearling_body", "gearling_core", "carrier_pack",
        "stoker_shovel", "collector_magnet", "gearling_pointer",
        "packed_gearling", "gearling_guide"
    };

    /**
     * Paves an 18 by 18 layer at relative y=0, which covers every position the tests use (up to
     * x=13, z=5), so walking Gearlings and spawned drops have ground under them.
     */
    private static void floor(GameTestHelper helper) {
        for (int x = 0; x < 18; x++) {
            for (int z = 0; z < 18; z++) {
                helper.m_177107_(x, 0, z, Blocks.f_50069_);
            }
        }
    }

    /**
     * An empty stack leaves the chest empty, which the destination and target chests rely on.
     */
    private static ChestBlockEntity chest(GameTestHelper helper, int x, int z, ItemStack content) {
        helper.m_177107_(x, 1, z, Blocks.f_50087_);
        ChestBlockEntity chest = (ChestBlockEntity) helper.m_177347_(new BlockPos(x, 1, z));
        chest.m_6836_(0, content);
        return chest;
    }

    /**
     * Only CREATIVE sets the instabuild ability. The survival tests need it off, for example when
     * asserting that equipping consumed the held item.
     */
    private static Player player(GameTestHelper helper, GameType mode) {
        Player player = helper.m_177368_();
        player.m_150110_().f_35937_ = mode == GameType.CREATIVE;
        return player;
    }

    /**
     * Every worker starts at relative (3,1,3), with routes reset to its own block. Job 1 is the
     * carrier, and 2 and 3 are used for the stoker and collector tests.
     */
    private static Gearling worker(GameTestHelper helper, Player owner, int job) {
        Gearling gearling = helper.m_177168_(GearlingsEntities.GEARLING.get(), 3, 1, 3);
        gearling.owner = owner.m_20148_();
        gearling.resetRoutes(gearling.m_20183_());
        gearling.equipForTest(job);
        return gearling;
    }

    /**
     * Overwrites the main-hand stack with a fresh single item, so each call discards what the
     * previous call left in hand.
     */
    private static void interact(Gearling gearling, Player player, Item item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        gearling.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    /** Uses the held Pointer on the top face of the given block. */
    private static void point(GameTestHelper helper, Player player, BlockPos relative) {
        BlockPos absolute = helper.m_177449_(relative);
        // The hit is the centre of the block with the UP face, matching a click on the block's
        // top.
        UseOnContext click = new UseOnContext(
            helper.m_177100_(),
            player,
            InteractionHand.MAIN_HAND,
            player.m_21205_(),
            new BlockHitResult(Vec3.m_82512_(absolute), Direction.UP, absolute, false));
        // onItemUseFirst runs before the block's own use, and only a result that consumes the
        // action stops the clicked chest from handling the click, hence the assertion.
        InteractionResult result = player.m_21205_().m_41720_().onItemUseFirst(player.m_21205_(), click);
        helper.m_246336_(result.m_19077_(), "Pointer must intercept chest use");
    }

    /**
     * The "empty" template is used without a class-name prefix, and 20 ticks suffice because every
     * check runs immediately.
     */
    @GameTest(m_177046_ = "empty", m_177042_ = 20)
    public static void everyItemHasARecipe(GameTestHelper helper) {
        for (String id : CRAFTED_ITEMS) {
            helper.m_246336_(helper.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation(CreateGearlings.MOD_ID, id)).isPresent(),
                "Missing recipe for create_gearlings:" + id);
        }
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 40)
    public static void assemblyAndPacked(GameTestHelper helper) {
        floor(helper);
        Player player = player(helper, GameType.SURVIVAL);
        // Spawned directly rather than through worker() so the fresh stage can be checked before
        // any job is fitted.
        Gearling gearling = helper.m_177168_(GearlingsEntities.GEARLING.get(), 3, 1, 3);
        gearling.owner = player.m_20148_();
        helper.m_246336_(gearling.stage() == 3, "Summoned Gearling must have its full model");

        // Resetting to 0 replays assembly: the body gives stage 1, the core stage 2 and the wrench
        // stage 3.
        gearling.setStage(0);
        interact(gearling, player, GearlingsItems.GEARLING_BODY.get());
        helper.m_246336_(gearling.stage() == 1, "Body interaction must advance assembly");
        interact(gearling, player, GearlingsItems.GEARLING_CORE.get());
        helper.m_246336_(gearling.stage() == 2, "Core interaction must advance assembly");
        interact(gearling, player, BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("create", "wrench")));
        helper.m_246336_(gearling.stage() == 3, "Wrench must activate Gearling");

        // The survival player holds exactly one pack, so an empty hand afterwards shows one was
        // consumed.
        interact(gearling, player, GearlingsItems.CARRIER_PACK.get());
        helper.m_246336_(gearling.job() == 1, "Carrier equipment must apply");
        helper.m_246336_(player.m_21205_().m_41619_(), "Equipment must consume one item");

        // Round-trip the entity through NBT.
        gearling.cargo.setStackInSlot(0, new ItemStack(Items.f_151052_, 19));
        gearling.source = helper.m_177449_(new BlockPos(1, 1, 1));
        CompoundTag saved = new CompoundTag();
        // Saves without the entity id and loads into a new instance, so only state written to NBT
        // reaches the checks below.
        gearling.m_20240_(saved);

        Gearling loaded = GearlingsEntities.GEARLING.get().m_20615_(helper.m_177100_());
        loaded.m_20258_(saved);
        helper.m_246336_(loaded.stage() == 3 && loaded.job() == 1
            && loaded.cargo.getStackInSlot(0).m_41613_() == 19,
            "Save/load must preserve body, profession and cargo");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 500)
    public static void pointerCarrierMovesAndDelivers(GameTestHelper helper) {
        floor(helper);
        Player player = player(helper, GameType.CREATIVE);
        // Carrier with its source chest 2 blocks west and its destination 9 blocks east of its
        // start at x=3.
        Gearling gearling = worker(helper, player, 1);
        ChestBlockEntity source = chest(helper, 1, 3, new ItemStack(Items.f_151052_, 32));
        ChestBlockEntity target = chest(helper, 12, 3, ItemStack.f_41583_);

        // Selecting the Gearling stores NBT on the held Pointer, and the next two clicks set
        // Source and then Destination.
        interact(gearling, player, GearlingsItems.GEARLING_POINTER.get());
        helper.m_246336_(player.m_21205_().m_41782_(), "Selecting an entity must save Pointer selection");
        point(helper, player, new BlockPos(1, 1, 3));
        point(helper, player, new BlockPos(12, 1, 3));
        helper.m_246336_(gearling.routes().m_128441_("Source")
            && gearling.routes().m_128441_("Destination"),
            "Both route points must synchronize for line rendering");

        // The later check compares squared distance, so 9.0 means the Gearling ended more than 3
        // blocks from here.
        Vec3 start = gearling.m_20182_();
        // Checked every tick until all three assertions hold together, otherwise the 500-tick
        // timeout fails the test.
        helper.m_177361_(() -> {
            helper.m_246336_(target.m_18947_(Items.f_151052_) == 32,
                "Destination must receive all 32 ingots");
            helper.m_246336_(source.m_7983_(), "Source must be emptied");
            helper.m_246336_(gearling.m_20238_(start) > 9.0,
                "Gearling must actually walk to destination");
        });
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 500)
    public static void collectorMovesAndDeposits(GameTestHelper helper) {
        floor(helper);
        Player player = player(helper, GameType.CREATIVE);
        // The chest is pointed first as the deposit target, and (10,1,3) second as the centre of
        // the swept area.
        Gearling gearling = worker(helper, player, 3);
        ChestBlockEntity target = chest(helper, 1, 3, ItemStack.f_41583_);

        interact(gearling, player, GearlingsItems.GEARLING_POINTER.get());
        point(helper, player, new BlockPos(1, 1, 3));
        point(helper, player, new BlockPos(10, 1, 3));

        // The test expects the area to span two blocks each way from (10,3): 7 at the centre plus
        // 5 at the far corner (12,5) give 12, while the 4 at x=13 lie one block past the edge.
        ItemEntity center = helper.m_177189_(Items.f_42416_, 10.0F, 1, 3.0F);
        center.m_32045_(new ItemStack(Items.f_42416_, 7));
        ItemEntity corner = helper.m_177189_(Items.f_42416_, 12.0F, 1, 5.0F);
        corner.m_32045_(new ItemStack(Items.f_42416_, 5));
        ItemEntity outside = helper.m_177189_(Items.f_42417_, 13.0F, 1, 3.0F);
        outside.m_32045_(new ItemStack(Items.f_42417_, 4));

        helper.m_177361_(() -> {
            helper.m_246336_(target.m_18947_(Items.f_42416_) == 12,
                "Collector must collect the center and the edge of its 5x5 area");
            helper.m_246336_(!center.m_6084_() && !corner.m_6084_(),
                "Drops inside the 5x5 area must be removed");
            helper.m_246336_(outside.m_6084_() && target.m_18947_(Items.f_42417_) == 0,
                "Drops outside the 5x5 area must remain untouched");
        });
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 40)
    public static void brokenRepairAndPacking(GameTestHelper helper) {
        floor(helper);
        Player player = player(helper, GameType.SURVIVAL);
        Gearling gearling = worker(helper, player, 1);

        // 100 damage is meant to be fatal, and the check expects the Gearling kept at 1 health and
        // marked broken instead.
        gearling.m_6469_(helper.m_177100_().m_269111_().m_269264_(), 100.0F);
        helper.m_246336_(gearling.broken() && gearling.m_21223_() == 1.0F,
            "Fatal damage must leave the Gearling broken instead of removing it");

        // The alloy goes into slot 1 because interact replaces the main-hand stack with the
        // wrench, so the repair must find the alloy elsewhere in the inventory.
        player.m_150109_().m_6836_(1, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(
            new ResourceLocation("create", "andesite_alloy"))));
        interact(gearling, player, BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("create", "wrench")));
        helper.m_246336_(!gearling.broken()
            && gearling.m_21223_() == gearling.m_21233_(),
            "Wrench plus Andesite Alloy must fully repair a broken Gearling");

        // Sneaking turns the wrench from repair into packing, and the flag is cleared right after
        // the click.
        player.m_20260_(true);
        interact(gearling, player, BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("create", "wrench")));
        player.m_20260_(false);
        helper.m_246336_(gearling.m_213877_(), "Shift-wrench must pack and remove the Gearling");

        boolean foundPacked = false;
        // Only the main inventory is scanned, and a packed item counts only if it carries an NBT
        // tag.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(GearlingsItems.PACKED_GEARLING.get()) && stack.m_41782_()) {
                foundPacked = true;
                break;
            }
        }
        helper.m_246336_(foundPacked, "Packing must create a state-preserving Packed Gearling item");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 500)
    public static void stokerFuelsFurnace(GameTestHelper helper) {
        floor(helper);
        Player player = player(helper, GameType.CREATIVE);
        Gearling gearling = worker(helper, player, 2);
        // The furnace gets 8 inputs but nothing in its fuel slot, so output in slot 2 shows the
        // stoker brought fuel from the 16 in the chest.
        chest(helper, 1, 3, new ItemStack(Items.f_42413_, 16));
        helper.m_177107_(12, 1, 3, Blocks.f_50094_);
        FurnaceBlockEntity furnace = (FurnaceBlockEntity) helper.m_177347_(new BlockPos(12, 1, 3));
        furnace.m_6836_(0, new ItemStack(Items.f_151050_, 8));

        interact(gearling, player, GearlingsItems.GEARLING_POINTER.get());
        point(helper, player, new BlockPos(1, 1, 3));
        point(helper, player, new BlockPos(12, 1, 3));
        helper.m_177361_(() -> helper.m_246336_(furnace.m_8020_(2).m_150930_(Items.f_42416_),
            "Furnace must smelt using delivered fuel"));
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 500)
    public static void stokerFuelsBlazeBurner(GameTestHelper helper) {
        floor(helper);
        Player player = player(helper, GameType.CREATIVE);
        Gearling gearling = worker(helper, player, 2);
        chest(helper, 1, 3, new ItemStack(Items.f_42413_, 16));
        Block burnerBlock = BuiltInRegistries.f_256975_.m_7745_(
            new ResourceLocation("create", "blaze_burner"));
        // The burner starts SMOULDERING, and the test passes once its heat level reads KINDLED.
        helper.m_177252_(new BlockPos(12, 1, 3), burnerBlock.m_49966_()
            .m_61124_(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.SMOULDERING));

        interact(gearling, player, GearlingsItems.GEARLING_POINTER.get());
        point(helper, player, new BlockPos(1, 1, 3));
        point(helper, player, new BlockPos(12, 1, 3));
        helper.m_177361_(() -> helper.m_246336_(helper.m_177232_(new BlockPos(12, 1, 3))
            .m_61143_(BlazeBurnerBlock.HEAT_LEVEL) == BlazeBurnerBlock.HeatLevel.KINDLED,
            "Blaze Burner must be heated by Gearling"));
    }
}
