// Stand-in for Minecraft's chat Component: a piece of text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, Style.f_131099_);
    }
}
