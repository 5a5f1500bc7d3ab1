/*
 * Checks the gearling's server-side behaviour by driving item uses and entity interactions
 * directly in a TestWorld level, then reading the gearling's fields and the player's latest chat
 * message. Each test starts from a fresh level with a stone floor at y 63, so gearlings stand at y
 * 64. Block uses go through TestWorld.use, interactions through the gearling's m_6096_ with the
 * main hand, and told() checks the reply each step produces.
 */
package com.renmelin.creategearlings;

import static com.renmelin.creategearlings.TestWorld.gearling;
import static com.renmelin.creategearlings.TestWorld.told;
import static com.renmelin.creategearlings.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.Test;

/** The server jobs the game tests leave out: placing, refusing, equipping, pointing, resting and falling. */
class ServerJobsTest {
    private static final String MSG = "message.create_gearlings.";

    /**
     * Tests index this list, so placed and unpacked gearlings are found by the order in which the
     * level lists its entities.
     */
    private static List<Gearling> gearlings(ServerLevel level) { return level.entities().stream().filter(Gearling.class::isInstance).map(Gearling.class::cast).toList(); }

    @Test
    void placingABaseOrAPackedGearling() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, GearlingsItems.GEARLING_BASE.get());
        // Using the top face of the floor block at (2,63,2) puts the gearling in the block above,
        // (2,64,2), at stage 0, with that block as its home.
        assertEquals(InteractionResult.CONSUME, use(player, new BlockPos(2, 63, 2), Direction.UP));
        Gearling placed = gearlings(level).get(0);
        assertEquals(new BlockPos(2, 64, 2), placed.m_20183_());
        assertEquals(0, placed.stage());
        assertEquals(player.m_20148_(), placed.owner);
        assertEquals(new BlockPos(2, 64, 2), placed.home);
        assertTrue(player.m_21205_().m_41619_(), "survival uses the item up");
        told(player, MSG + "assembly.0");

        // Packing: the gearling, given job 2 and five items in cargo slot 0, is saved with
        // m_20240_ under the key Gearling in a packed_gearling stack's tag, which placement then
        // reads back.
        placed.equipForTest(2);
        placed.cargo.setStackInSlot(0, new ItemStack(Items.f_42413_, 5));
        CompoundTag root = new CompoundTag();
        root.m_128365_("Gearling", placed.m_20240_(new CompoundTag()));
        ItemStack packed = new ItemStack(GearlingsItems.PACKED_GEARLING.get());
        packed.m_41751_(root);
        player.m_21008_(InteractionHand.MAIN_HAND, packed);
        use(player, new BlockPos(5, 63, 2), Direction.UP);
        Gearling unpacked = gearlings(level).get(1);
        assertEquals(2, unpacked.job());
        assertEquals(5, unpacked.cargo.getStackInSlot(0).m_41613_());
        assertEquals(new BlockPos(5, 64, 2), unpacked.m_20183_());
        // The unpacked gearling keeps its job and cargo but gets its own id rather than the saved
        // one.
        assertNotEquals(placed.m_20148_(), unpacked.m_20148_());
        told(player, MSG + "ready");

        level.m_46597_(new BlockPos(8, 64, 2), Blocks.f_50069_.m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(GearlingsItems.GEARLING_BASE.get()));
        // The SOUTH face of (8,64,1) points at (8,64,2), where the stone now stands, so placement
        // fails, no gearling is added and the base stays in hand.
        assertEquals(InteractionResult.FAIL, use(player, new BlockPos(8, 64, 1), Direction.SOUTH));
        assertEquals(2, gearlings(level).size());
        assertFalse(player.m_21205_().m_41619_());
    }

    @Test
    void anotherPlayerIsRefused() throws Exception {
        ServerLevel level = TestWorld.level();
        Gearling g = gearling(level, TestWorld.player(level, Items.f_42413_), 0, 0, 0);
        g.setStage(0);
        ServerPlayer stranger = TestWorld.player(level, GearlingsItems.GEARLING_BODY.get());
        // A player other than the owner changes nothing: the stage stays 0 and the stranger's
        // single body item is not taken.
        g.m_6096_(stranger, InteractionHand.MAIN_HAND);
        assertEquals(0, g.stage());
        assertEquals(1, stranger.m_21205_().m_41613_());
        told(stranger, MSG + "not_owner");
    }

    @Test
    void equippingWithAFullInventoryDropsWhatDoesNotFit() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, GearlingsItems.COLLECTOR_MAGNET.get());
        // Fills slots 1 to 35, with 60 of one item in slot 7 and 64 of another in every other
        // slot.
        for (int i = 1; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(i == 7 ? Items.f_42417_ : Items.f_42413_, i == 7 ? 60 : 64));
        Gearling g = gearling(level, player, 1, 0, 0);
        g.cargo.setStackInSlot(0, new ItemStack(Items.f_42417_, 10));
        g.m_6096_(player, InteractionHand.MAIN_HAND);
        assertEquals(3, g.job());
        // Of the 10 cargo items, 4 top slot 7 up from 60 to 64 and the other 6 drop; the replaced
        // carrier pack finds no room and is the first drop.
        assertEquals(64, player.m_150109_().m_8020_(7).m_41613_());
        List<ItemStack> dropped = level.entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_()).toList();
        assertEquals(2, dropped.size());
        assertTrue(dropped.get(0).m_150930_(GearlingsItems.CARRIER_PACK.get()));
        assertTrue(dropped.get(1).m_150930_(Items.f_42417_));
        assertEquals(6, dropped.get(1).m_41613_());
    }

    @Test
    void pointerSetsCarrierRoutesHomeAndClearsThem() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, GearlingsItems.GEARLING_POINTER.get());
        // far is 70 blocks from source along z, and stone is a floor block with no inventory;
        // these, and source itself, serve as the refused destinations.
        BlockPos source = new BlockPos(2, 64, 0), target = new BlockPos(6, 64, 0), far = new BlockPos(2, 64, 70), stone = new BlockPos(4, 63, 0);
        for (BlockPos p : List.of(source, target, far)) level.m_46597_(p, Blocks.f_50087_.m_49966_());
        Gearling g = gearling(level, player, 1, 0, 0);
        use(player, source, Direction.UP);
        told(player, MSG + "select_first");

        // a renamed pointer keeps its name when it selects
        player.m_21205_().m_41784_().m_128365_("display", new CompoundTag());
        g.m_6096_(player, InteractionHand.MAIN_HAND);
        told(player, MSG + "selected");
        assertTrue(player.m_21205_().m_41784_().m_128441_("display"));
        use(player, stone, Direction.UP);
        told(player, MSG + "inventory_required");
        use(player, source, Direction.UP);
        assertEquals(source, g.source);
        for (BlockPos refused : List.of(source, far, stone)) {
            use(player, refused, Direction.UP);
            told(player, MSG + "invalid_destination");
        }
        use(player, target, Direction.UP);
        assertEquals(target, g.destination);
        told(player, MSG + "route_set");

        // With m_20260_(true) set, using a block sets home to stone.m_7494_().
        player.m_20260_(true);
        use(player, stone, Direction.UP);
        assertEquals(stone.m_7494_(), g.home);
        // The pointer's m_7203_ clears source and destination but keeps Home, which is read back
        // from the routes tag's Home entry as a long.
        GearlingsItems.GEARLING_POINTER.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertNull(g.source);
        assertNull(g.destination);
        assertEquals(stone.m_7494_(), BlockPos.m_122022_(g.routes().m_128454_("Home")));
        told(player, MSG + "route_cleared");
    }

    @Test
    void pointerTogglesStokerMachinesUpToTheLimit() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, GearlingsItems.GEARLING_POINTER.get());
        level.m_46597_(new BlockPos(0, 64, 3), Blocks.f_50087_.m_49966_());
        Gearling idle = gearling(level, player, 0, 0, 0);
        idle.m_6096_(player, InteractionHand.MAIN_HAND);
        use(player, new BlockPos(0, 64, 3), Direction.UP);
        // An unequipped gearling (job 0) can be selected, but using a block then only yields
        // equip_first.
        told(player, MSG + "equip_first");

        Gearling g = gearling(level, player, 2, 0, 0);
        g.m_6096_(player, InteractionHand.MAIN_HAND);
        use(player, new BlockPos(0, 64, 3), Direction.UP);
        // Seventeen blocks at x 1 to 17, one more than the 16 machines the list holds.
        for (int x = 1; x <= 17; x++) level.m_46597_(new BlockPos(x, 64, 0), Blocks.f_50094_.m_49966_());
        use(player, new BlockPos(1, 64, 0), Direction.UP);
        told(player, MSG + "machine_added", 1);
        use(player, new BlockPos(1, 64, 0), Direction.UP);
        told(player, MSG + "machine_removed");
        assertTrue(g.machines.isEmpty());
        use(player, new BlockPos(5, 63, 5), Direction.UP);
        told(player, MSG + "machine_limit");
        for (int x = 1; x <= 16; x++) use(player, new BlockPos(x, 64, 0), Direction.UP);
        // After x 1 to 16 fill the list, the seventeenth is refused with machine_limit; the same
        // 16 positions are kept in the routes tag under Machines.
        use(player, new BlockPos(17, 64, 0), Direction.UP);
        told(player, MSG + "machine_limit");
        assertEquals(16, g.machines.size());
        assertEquals(16, g.routes().m_128467_("Machines").length);
    }

    @Test
    void withNothingToDoItWalksHomeAndSits() throws Exception {
        ServerLevel level = TestWorld.level();
        Gearling g = gearling(level, TestWorld.player(level, Items.f_42413_), 1, 6, 0);
        g.resetRoutes(new BlockPos(0, 64, 0));
        for (int t = 0; t < 25; t++) Host.tick(level);
        // After 25 ticks it is still walking, its x already below 6; by 125 ticks it sits in its
        // home block.
        assertFalse(g.sitting());
        assertTrue(g.m_20182_().f_82479_ < 6);
        for (int t = 0; t < 100; t++) Host.tick(level);
        assertTrue(g.sitting());
        assertEquals(new BlockPos(0, 64, 0), g.m_20183_());
    }

    @Test
    void fallingOutOfTheWorldSendsItHomeBrokenAndBrokenTakesNoDamage() throws Exception {
        ServerLevel level = TestWorld.level();
        Gearling g = gearling(level, TestWorld.player(level, Items.f_42413_), 1, 3, 3);
        // m_6021_ puts it at y −73, and one tick later it is back at its home block (3,64,3), set
        // by TestWorld.gearling, and broken.
        g.m_6021_(3.5, -73, 3.5);
        Host.tick(level);
        assertEquals(new BlockPos(3, 64, 3), g.m_20183_());
        assertTrue(g.broken());
        // Once broken, damage is refused: m_6469_ returns false and m_21223_ still equals
        // m_21233_.
        assertFalse(g.m_6469_(level.m_269111_().m_269264_(), 5));
        assertEquals(g.m_21233_(), g.m_21223_());
    }
}
