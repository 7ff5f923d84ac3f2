// Stand-in for Minecraft's LocalPlayer: the player at this client, with its connection to the server.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(GameProfile profile, ClientPacketListener connection) {
        super(profile);
        this.f_108617_ = connection;
    }
}
