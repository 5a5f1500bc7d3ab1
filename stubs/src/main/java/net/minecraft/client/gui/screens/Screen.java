// Stand-in for Minecraft's Screen: a titled screen with buttons, drawn over the game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected final Font f_96547_ = new Font();
    protected int f_96543_, f_96544_;
    public final List<Button> buttons = new ArrayList<>();
    protected Screen(Component title) { f_96539_ = title; }
    public void init(int width, int height) { f_96543_ = width; f_96544_ = height; buttons.clear(); m_7856_(); }
    protected void m_7856_() { }
    protected Button m_142416_(Button button) { buttons.add(button); return button; }
    /**
     * Mouse position and partial tick are dropped here, and only buttons are drawn; Minecraft's
     * Screen passes both values to every renderable widget.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { buttons.forEach(b -> b.render(graphics, f_96547_)); }
    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
}
