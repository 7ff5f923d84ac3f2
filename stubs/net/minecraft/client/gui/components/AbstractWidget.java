// Stand-in for Minecraft's widget base: bounds, label, active flag, tooltip on hover and the left click.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    public boolean f_93623_ = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() {
        return this.x;
    }

    public int m_252907_() {
        return this.y;
    }

    public int m_5711_() {
        return this.width;
    }

    public int m_93694_() {
        return this.height;
    }

    public Component m_6035_() {
        return this.message;
    }

    protected String shownText() {
        return this.message.getString();
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        // Only the bounds are checked here; Minecraft's isMouseOver also requires the widget to be
        // active and visible.
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280509_(this.x, this.y, this.x + this.width, this.y + this.height, this.f_93623_ ? 0xFF606060 : 0xFF303030);
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, this.shownText(), this.x + 4, this.y + 6, this.f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
        if (this.tooltip != null && this.m_5953_(mouseX, mouseY)) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, this.tooltip.message().getString(), mouseX, mouseY - 12, 0xFFFFFF, true);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Minecraft also requires the widget to be visible and plays a click sound; this checks
        // only active, left button and bounds.
        if (!this.f_93623_ || button != 0 || !this.m_5953_(mouseX, mouseY)) return false;
        this.m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {
    }
}
