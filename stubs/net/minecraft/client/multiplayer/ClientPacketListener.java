// Stand-in for Minecraft's connection to the game's server: its online players, and each command sent, recorded and printed.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClientPacketListener {
    public final List<PlayerInfo> onlinePlayers = new ArrayList<>();
    public final List<String> sentCommands = new ArrayList<>();

    public void m_246623_(String command) {
        this.sentCommands.add(command);
        System.out.println("server <- /" + command);
    }

    public Collection<PlayerInfo> m_105142_() {
        return this.onlinePlayers;
    }
}
