// Stand-in for Minecraft's Button: a labelled box that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    private final OnPress onPress;
    public final int x, y, width, height;
    private Button(Builder b) { message = b.message; onPress = b.onPress; x = b.x; y = b.y; width = b.width; height = b.height; }
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void onPress() { onPress.onPress(this); }
    /**
     * Only the label is drawn here; Minecraft's button also draws its background sprite.
     */
    public void render(GuiGraphics graphics, Font font) { graphics.m_280614_(font, message, x + (width - font.m_92852_(message)) / 2, y + 6, 0xFFFFFF, true); }

    public interface OnPress { void onPress(Button button); }
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;
        private Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public Button m_253136_() { return new Button(this); }
    }
}
