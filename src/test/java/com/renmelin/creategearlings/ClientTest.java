/*
 * Drives the mod's client-side code in the test host and checks what it shows and draws. client()
 * points the single Minecraft instance at a ClientLevel over the test's server level and at the
 * player, and Host.frame(0) draws a frame whose texts, or whose vertices gathered in the render
 * buffers, the tests then read. Expected vertex counts are derived from the gearling model file
 * through cubeVertices.
 */
package com.renmelin.creategearlings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renmelin.creategearlings.client.GearlingGuideScreen;
import com.renmelin.creategearlings.entity.Gearling;
import com.renmelin.creategearlings.registry.GearlingsItems;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.standin.Host;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Client jobs: tooltips, the guide screen, the gearling renderer and the pointer overlay, through the client boot. */
class ClientTest {
    /**
     * Expected strings are built through Component from the key, so they match whatever that
     * lookup yields for the screen's own text.
     */
    private static String text(String key) { return Component.m_237115_(key).getString(); }

    /**
     * Sets the client's level and player fields so that client-side code in the test sees this
     * level and this player.
     */
    private static ServerPlayer client(ServerLevel level) {
        ServerPlayer player = TestWorld.player(level, GearlingsItems.GEARLING_POINTER.get());
        Minecraft.m_91087_().f_91073_ = new ClientLevel(level);
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    /**
     * Counts the vertices gathered under every buffer whose render type has this name, summed over
     * all such buffers.
     */
    private static int vertices(String renderType) {
        return Minecraft.m_91087_().m_91269_().m_110104_().drawn.entrySet().stream().filter(e -> e.getKey().name().equals(renderType)).mapToInt(e -> e.getValue().vertices.size()).sum();
    }

    private static List<Vector3f> allVertices() {
        return new ArrayList<>(Minecraft.m_91087_().m_91269_().m_110104_().drawn.values().stream().flatMap(c -> c.vertices.stream()).toList());
    }

    /**
     * Each cube has 6 faces of 4 corners, so 24 vertices; for example, a filter matching three
     * cubes gives 72.
     */
    private static int cubeVertices(Predicate<String> group) {
        var model = JsonParser.parseReader(new InputStreamReader(ClientTest.class.getResourceAsStream("/assets/create_gearlings/models/entity/gearling.json")));
        int cubes = 0;
        for (JsonElement cube : model.getAsJsonObject().getAsJsonArray("cubes")) if (group.test(cube.getAsJsonObject().get("group").getAsString())) cubes++;
        return cubes * 24;
    }

    @Test
    void everyTooltipIsTranslated() throws Exception {
        ServerLevel level = TestWorld.level();
        for (RegistryObject<Item> item : GearlingsItems.ITEMS.getEntries()) {
            List<Component> tooltip = new ArrayList<>();
            item.get().m_7373_(new ItemStack(item.get()), level, tooltip, null);
            assertEquals(1, tooltip.size());
            assertFalse(tooltip.get(0).getString().startsWith("tooltip."), tooltip.get(0).getString());
        }
    }

    @Test
    void guideOpensOnTheClientAndTurnsItsPages() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = client(level);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(GearlingsItems.GUIDE.get()));
        // The Minecraft instance outlives each test, so any screen left open is cleared first.
        Minecraft.m_91087_().m_91152_(null);
        // Used against the server level, the guide returns CONSUME and opens nothing; only the
        // call with the client level opens the screen and returns SUCCESS.
        assertEquals(InteractionResult.CONSUME, GearlingsItems.GUIDE.get().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertNull(Minecraft.m_91087_().screen);
        assertEquals(InteractionResult.SUCCESS, GearlingsItems.GUIDE.get().m_7203_(Minecraft.m_91087_().f_91073_, player, InteractionHand.MAIN_HAND).m_19089_());
        GearlingGuideScreen guide = assertInstanceOf(GearlingGuideScreen.class, Minecraft.m_91087_().screen);

        List<String> texts = Host.frame(0).texts;
        List<String> expected = new ArrayList<>(List.of(text("guide.create_gearlings.title"), text("guide.create_gearlings.assembly.title")));
        for (int i = 1; i <= 5; i++) expected.add(text("guide.create_gearlings.assembly." + i));
        // Page one of six: the title, the assembly page title and its five lines, then the counter
        // and the three button labels.
        expected.addAll(List.of("1 / 6", "<", "Done", ">"));
        assertEquals(expected, texts);
        assertFalse(texts.stream().anyMatch(t -> t.startsWith("guide.")));

        // From page 1 the first button lands on page 6, and the third goes from 6 back to 1, so
        // paging wraps both ways; the second closes the screen.
        guide.buttons.get(0).onPress();
        assertTrue(Host.frame(0).texts.containsAll(List.of(text("guide.create_gearlings.maintenance.title"), "6 / 6")));
        guide.buttons.get(2).onPress();
        assertTrue(Host.frame(0).texts.contains("1 / 6"));
        guide.buttons.get(1).onPress();
        assertNull(Minecraft.m_91087_().screen);
    }

    @Test
    void rendererDrawsThePartsOfStageAndJob() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = client(level);
        Gearling unassembled = TestWorld.gearling(level, player, 0, 0, 0);
        // At stage 0 only cubes whose group name ends in leg are drawn, and the single name tag is
        // the gearling's assembly hint.
        unassembled.setStage(0);
        Minecraft.m_91087_().entityRenderDispatcher.f_114359_ = unassembled;
        Host.frame(0);
        assertEquals(cubeVertices(g -> g.endsWith("leg")), vertices("entity_cutout_no_cull"));
        assertEquals(List.of(unassembled.assemblyHint().getString()), Minecraft.m_91087_().entityRenderDispatcher.nameTags.stream().map(Component::getString).toList());

        // The next count covers one gearling, so m_146870_ and a level tick must leave only the
        // stoker to draw.
        unassembled.m_146870_();
        level.tick();
        Gearling stoker = TestWorld.gearling(level, player, 2, 0, 0);
        Host.frame(0);
        assertEquals(cubeVertices(g -> !g.equals("carrier") && !g.equals("collector")), vertices("entity_cutout_no_cull"));

        // broken, the head droops: of the corners that move, those in front (+z, where it faces) end lower than those behind
        List<Vector3f> upright = allVertices();
        stoker.m_6469_(level.m_269111_().m_269264_(), 100);
        Host.frame(0);
        List<Vector3f> moved = allVertices();
        moved.removeAll(upright);
        // Vertices are taken as relative to the player, so the dividing z is the gearling's minus
        // the player's: 0.5 − 5.5 = −5 for this stoker at z 0 and the player at z 5.5.
        double z = stoker.m_20182_().f_82481_ - player.m_20182_().f_82481_;
        assertTrue(moved.stream().filter(v -> v.z > z).mapToDouble(v -> v.y).average().orElseThrow() < moved.stream().filter(v -> v.z < z).mapToDouble(v -> v.y).average().orElseThrow());
    }

    @Test
    void overlayDrawsTheSelectedGearlingsRoutesOnce() throws Exception {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = client(level);
        Gearling g = TestWorld.gearling(level, player, 1, 0, 0);
        Host.frame(0);
        assertEquals(0, vertices("lines"));

        for (BlockPos chest : List.of(new BlockPos(2, 64, 0), new BlockPos(6, 64, 0))) level.m_46597_(chest, Blocks.f_50087_.m_49966_());
        g.m_6096_(player, InteractionHand.MAIN_HAND);
        TestWorld.use(player, new BlockPos(2, 64, 0), Direction.UP);
        TestWorld.use(player, new BlockPos(6, 64, 0), Direction.UP);
        Host.frame(0);
        // the gearling's box, a box and a line for home, source and destination, and the source-destination line
        assertEquals(24 + 3 * (24 + 2) + 2, vertices("lines"));
    }
}
