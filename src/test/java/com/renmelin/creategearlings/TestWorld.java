/*
 * Builds the scene each test uses: boots the host on the client side, lays a stone floor, and adds
 * players and gearlings ready to act. use imitates a player's click on a block face, and told
 * checks the player's latest message against a translation key.
 */
package com.renmelin.creategearlings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Host;

/** A booted mod and a level with a stone floor at y 63, and the player actions the host hands on. */
final class TestWorld {
    static ServerLevel level() throws Exception {
        Host.boot(Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        // The floor spans x and z from −20 to 20 at y 63, 41 × 41 = 1681 blocks, so everything
        // placed at y 64 stands on it.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-20, 63, -20), new BlockPos(20, 63, 20))) level.m_46597_(p, Blocks.f_50069_.m_49966_());
        return level;
    }

    static ServerPlayer player(ServerLevel level, Item held) {
        // Players join at (0.5, 64, 5.5), on the floor, holding one of the given item.
        ServerPlayer player = Host.join(level, .5, 64, 5.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held));
        return player;
    }

    static Gearling gearling(ServerLevel level, Player owner, int job, int x, int z) {
        Gearling g = GearlingsEntities.GEARLING.get().m_20615_(level);
        g.m_7678_(x + .5, 64, z + .5, 0, 0);
        g.owner = owner.m_20148_();
        // Home starts as the block the gearling spawns in; a job above 0 is equipped before it is
        // added to the level, and job 0 leaves it unequipped.
        g.resetRoutes(g.m_20183_());
        if (job > 0) g.equipForTest(job);
        level.m_7967_(g);
        return g;
    }

    /** Uses the held item on a block face: Forge's onItemUseFirst, then the item's useOn if that passed. */
    static InteractionResult use(Player player, BlockPos pos, Direction face) {
        ItemStack held = player.m_21205_();
        UseOnContext context = new UseOnContext(player.m_9236_(), player, InteractionHand.MAIN_HAND, held, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
        InteractionResult result = held.m_41720_().onItemUseFirst(held, context);
        return result != InteractionResult.PASS ? result : held.m_41720_().m_6225_(context);
    }

    static void told(Player player, String key, Object... args) {
        // Only the latest message is compared, and args must match the key's arguments in order,
        // so each call must follow the action whose reply it checks.
        assertEquals(Component.m_237110_(key, args).getString(), player.messages.get(player.messages.size() - 1).getString());
    }
}
