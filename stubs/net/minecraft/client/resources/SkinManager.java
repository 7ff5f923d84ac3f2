// Stand-in for Minecraft's SkinManager (the skin service): records each request; its skin arrives when the host loads what is pending.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public final List<GameProfile> requests = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();

    public void m_118817_(GameProfile profile, SkinTextureCallback callback, boolean requireSecure) {
        this.requests.add(profile);
        String key = profile.getId() != null ? profile.getId().toString() : profile.getName().toLowerCase();
        this.pending.add(() -> callback.m_118856_(MinecraftProfileTexture.Type.SKIN, new ResourceLocation("skins/" + key), new MinecraftProfileTexture()));
    }

    public void loadPending() {
        this.pending.forEach(Runnable::run);
        this.pending.clear();
    }

    public ResourceLocation m_240306_(GameProfile profile) {
        // A fixed default skin here, whatever the profile; Minecraft returns the profile's loaded
        // skin when it has one.
        return new ResourceLocation("textures/entity/player/wide/steve.png");
    }

    public interface SkinTextureCallback {
        void m_118856_(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
    }
}
