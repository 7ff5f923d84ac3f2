// Stand-in for Minecraft's AbstractClientPlayer: a player on the client, with its UUID and skin.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class AbstractClientPlayer {
    private final GameProfile profile;

    public AbstractClientPlayer(GameProfile profile) {
        this.profile = profile;
    }

    public UUID m_20148_() {
        return this.profile.getId();
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("skins/" + this.profile.getId());
    }
}
