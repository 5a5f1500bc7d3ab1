/*
 * Shows a six-page illustrated guide as a full-screen menu. The page index is the only state: the
 * three buttons added in the init method change it, and each render reads it to choose the title
 * and line translation keys. The back button adds the page count before the modulo so that it
 * wraps to the last page instead of going negative. All drawing is plain filled rectangles and
 * centred text placed around the screen centre.
 */
package com.renmelin.creategearlings.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class GearlingGuideScreen extends Screen {
    /**
     * The order of these keys is the page order, and its length sets both the wrap-around and the
     * "n / N" counter.
     */
    private static final String[] PAGES = {"assembly", "pointer", "carrier", "stoker", "collector", "maintenance"};
    private int page;
    private GearlingGuideScreen() { super(Component.m_237115_("guide.create_gearlings.title")); }
    public static void open() { Minecraft.m_91087_().m_91152_(new GearlingGuideScreen()); }
    /**
     * Going back from page 0 gives (0 + 6 - 1) % 6 = 5, the last page, because the length is added
     * before the modulo.
     */
    @Override protected void m_7856_() {
        // The buttons sit 86 px below centre but stay at least 25 px above the bottom edge; at
        // height 240 that gives min(215, 206) = 206.
        int cx = f_96543_ / 2, y = Math.min(f_96544_ - 25, f_96544_ / 2 + 86);
        // Previous / done / next buttons; page navigation wraps around
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> page = (page + PAGES.length - 1) % PAGES.length)
                .m_252987_(cx - 105, y, 44, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
                .m_252987_(cx - 54, y, 108, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> page = (page + 1) % PAGES.length)
                .m_252987_(cx + 61, y, 44, 20).m_253136_());
    }
    /**
     * Draws a dimmed backdrop, then nested rectangles for the border, page, side bindings and a
     * rule under the title, and finally the text for the current page.
     */
    private void renderManual(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xA0100C0A);
        // The panel top is 94 px above centre but never above y = 14, so the panel starts lower on
        // short windows.
        int x = f_96543_ / 2, y = Math.max(14, f_96544_ / 2 - 94);
        g.m_280509_(x - 158, y - 8, x + 158, y + 178, 0xFF241712);
        g.m_280509_(x - 155, y - 5, x + 155, y + 175, 0xFF72452F);
        g.m_280509_(x - 149, y + 1, x + 149, y + 169, 0xFFF0DCA8);
        g.m_280509_(x - 145, y + 5, x - 141, y + 165, 0xFFC29350);
        g.m_280509_(x + 141, y + 5, x + 145, y + 165, 0xFF9A653B);
        g.m_280509_(x - 139, y + 31, x + 139, y + 33, 0xFFD1AA66);
        text(g, f_96539_, x, y + 8, 0xFF3A261C);
        text(g, Component.m_237115_("guide.create_gearlings." + PAGES[page] + ".title"),
                x, y + 21, 0xFF70401F);
        // Every page is given exactly five body lines, keyed ".1" to ".5", spaced 17 px apart from
        // y + 57.
        for (int i = 1; i <= 5; i++) {
            String key = "guide.create_gearlings." + PAGES[page] + '.' + i;
            text(g, Component.m_237115_(key), x, y + 40 + i * 17, 0xFF332820);
        }
        text(g, Component.m_237113_((page + 1) + " / " + PAGES.length), x, y + 150, 0xFF76502F);
    }
    @Override public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // The manual is drawn before super so that the buttons render on top of it.
        renderManual(g);
        super.m_88315_(g, mx, my, pt);
    }
    // Draws text horizontally centred on x, without a shadow
    private void text(GuiGraphics g, Component c, int x, int y, int color) {
        // Subtracting half the text's width centres it on x.
        g.m_280614_(f_96547_, c, x - f_96547_.m_92852_(c) / 2, y, color, false);
    }
}
