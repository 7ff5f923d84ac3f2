// Stand-in for Minecraft's PlayerInfo: an entry of the online player list.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public record PlayerInfo(GameProfile m_105312_) {
}
