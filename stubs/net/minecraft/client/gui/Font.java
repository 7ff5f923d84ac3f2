// Stand-in for Minecraft's font: every glyph is 6 px wide, as most of the default font's are.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
