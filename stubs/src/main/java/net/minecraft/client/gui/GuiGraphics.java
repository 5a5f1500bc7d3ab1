// Stand-in for Minecraft's GuiGraphics: keeps the texts it is given (fills draw nothing).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); return x + font.m_92852_(text); }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { }
}
