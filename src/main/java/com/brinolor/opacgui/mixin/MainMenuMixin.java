package com.brinolor.opacgui.mixin;

import com.brinolor.opacgui.client.OpacGuiScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.pac.client.gui.MainMenu;

@Mixin(MainMenu.class)
public class MainMenuMixin {

    /**
     * Runs after updateButtons has finished, so the menu's own buttons are already in the list
     * being searched.
     */
    @Inject(method = "updateButtons", at = @At("TAIL"))
    private void addCustomButton(CallbackInfo ci) {
        // The cast goes through Object because this class is not declared as a MainMenu subtype,
        // although at runtime it is the menu itself.
        MainMenu menu = (MainMenu) (Object) this;
        Minecraft mc = Minecraft.m_91087_();

        // Cari tombol About OPAC (toleran terhadap berbagai judul yang memuat "party", "claims" atau "about")
        Button aboutBtn = null;
        for (Renderable w : menu.f_169369_) {
            if (!(w instanceof Button btn)) continue;
            String msg = btn.m_6035_().getString().toLowerCase();
            // The label is lowercased, so matching ignores case. The first matching button in list
            // order wins.
            if (msg.contains("party") || msg.contains("claims") || msg.contains("about")) {
                aboutBtn = btn;
                break;
            }
        }

        if (aboutBtn == null) return; // kalau tidak ketemu, biar aman jangan crash

        // Posisi tombol custom: 15px di bawah ujung bawah tombol About
        int x = aboutBtn.m_252754_();
        // For example, an About button at y=100 with height 20 puts the new button at y=135.
        int y = aboutBtn.m_252907_() + aboutBtn.m_93694_() + 15; // tambah 15px ruang kosong
        int width = aboutBtn.m_5711_();

        // Gaya teks emas
        Component goldText = Component.m_237113_("Party/Claims")
                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFD700)));

        Button opacButton = Button.m_253074_(goldText, (button) -> mc.m_91152_(new OpacGuiScreen()))
                .m_252987_(x, y, width, 20)
                .m_257505_(Tooltip.m_257550_(Component.m_237113_("/opacgui menu")))
                .m_253136_();

        // Tambahkan tombol ke layar utama, aman untuk render & klik
        menu.f_169369_.add(opacButton);
        // The cast assumes the returned list accepts add.
        List<GuiEventListener> children = (List<GuiEventListener>) menu.m_6702_();
        children.add(opacButton);
    }
}
