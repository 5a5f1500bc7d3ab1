/*
 * Runs the gearlings_test command as a player through the host's dispatcher and checks its chat
 * replies: refused at the lower level, ready and then a result with three true values after 700
 * ticks, and refused again when a second run finds the area in use.
 */
package com.renmelin.creategearlings;

import static com.renmelin.creategearlings.TestWorld.told;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.Test;

/** The gearlings_test command; the test run sets -Dgearlings.dev=true before the mod boots. */
class DevTestTest {
    @Test
    void devTestReportsEveryJobAndRefusesAnOccupiedArea() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, Items.f_42413_);
        CommandDispatcher<CommandSourceStack> commands = Host.commands();
        // With 0 as the level the command is refused by an exception; with 4 it runs.
        assertThrows(IllegalArgumentException.class, () -> commands.execute("gearlings_test", new CommandSourceStack(player, 0)));
        commands.execute("gearlings_test", new CommandSourceStack(player, 4));
        told(player, "devtest.create_gearlings.ready");
        for (int t = 0; t < 700; t++) Host.tick(level);
        told(player, "devtest.create_gearlings.result", true, true, true);

        ServerPlayer second = TestWorld.player(level, Items.f_42413_);
        // The first run's area is still occupied, so a second player's run is refused.
        commands.execute("gearlings_test", new CommandSourceStack(second, 4));
        told(second, "devtest.create_gearlings.area_occupied");
    }
}
