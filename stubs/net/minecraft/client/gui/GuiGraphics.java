// Stand-in for Minecraft's GUI renderer: records what is drawn, one line each, instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Returns nothing and ignores font and shadow, whereas Minecraft's drawString draws with them
     * and returns an int.
     */
    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        this.drawn.add("text \"" + text + "\" at " + x + "," + y + " color " + Integer.toHexString(color));
    }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
        this.drawn.add("fill " + x0 + "," + y0 + " to " + x1 + "," + y1 + " color " + Integer.toHexString(color));
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        this.drawn.add("blit " + texture + " at " + x + "," + y + " uv " + (int) u + "," + (int) v);
    }
}
