// Stand-in for Minecraft's MutableComponent: text with a style.
package net.minecraft.network.chat;

public record MutableComponent(String text, Style style) implements Component {
    @Override
    public String getString() {
        return this.text;
    }

    public MutableComponent m_130948_(Style style) {
        return new MutableComponent(this.text, style);
    }
}
