/*
 * Registers a client-only command tree, opacgui menu, through the Forge event bus. Running it
 * builds a new OpacGuiScreen and passes it to the client instance's m_91152_.
 */
package com.brinolor.opacgui;

import com.brinolor.opacgui.client.OpacGuiScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(Opacgui.MODID)
public class Opacgui {
    public static final String MODID = "opacgui";

    /**
     * Static methods in this class receive Forge bus events only on the client dist, so the
     * command is registered on clients alone.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeClientEvents {
        @SubscribeEvent
        public static void registerClientCommands(RegisterClientCommandsEvent event) {
            event.getDispatcher().register(
                    Commands.m_82127_("opacgui")
                            .then(Commands.m_82127_("menu")
                                    .executes(ctx -> {
                                        Minecraft mc = Minecraft.m_91087_();
                                        mc.m_91152_(new OpacGuiScreen());
                                        // Reports a result of 1 to Brigadier as the command's
                                        // outcome.
                                        return 1;
                                    }))
            );
        }
    }
}
