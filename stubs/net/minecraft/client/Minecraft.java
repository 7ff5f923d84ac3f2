// Stand-in for Minecraft's client: the one instance, its open screen, world, player, font and skin manager.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.SkinManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final SkinManager skinManager = new SkinManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            // The GUI-scaled size of an 854x480 window at GUI scale 2
            screen.m_6575_(this, 427, 240);
        }
    }

    public SkinManager m_91109_() {
        return this.skinManager;
    }
}
