// Stand-in for OPAC's main menu screen: its init lays out OPAC's own buttons in updateButtons().
package xaero.pac.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MainMenu extends Screen {
    public MainMenu() {
        super(Component.m_237113_("Open Parties and Claims"));
    }

    @Override
    protected void m_7856_() {
        this.updateButtons();
    }

    private void updateButtons() {
        int x = this.f_96543_ / 2 - 100;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Player Config"), b -> {}).m_252987_(x, 40, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("About OPAC"), b -> {}).m_252987_(x, 64, 200, 20).m_253136_());
    }
}
