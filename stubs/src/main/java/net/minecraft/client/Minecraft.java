// Stand-in for Minecraft's client: its level, player, open screen, resources and render buffers.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ResourceProvider resources = new ResourceProvider();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public RenderBuffers renderBuffers = new RenderBuffers();
    public ClientLevel f_91073_;
    public Player f_91074_;
    public Screen screen;
    public static Minecraft m_91087_() { return INSTANCE; }
    public ResourceProvider m_91098_() { return resources; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    /**
     * Screens open at fixed 320 by 240, not the window size; the old screen gets no removed()
     * call.
     */
    public void m_91152_(Screen screen) { this.screen = screen; if (screen != null) screen.init(320, 240); }
}
