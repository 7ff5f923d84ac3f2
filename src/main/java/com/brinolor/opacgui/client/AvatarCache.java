/*
 * Looks up a skin texture for a player by UUID and name. It prefers a matching player in the
 * loaded level, then textures cached from earlier downloads, and otherwise starts a download and
 * returns the SkinManager's m_240306_ result in the meantime. All state is static and shared by
 * every caller. Nothing removes entries from the two requested sets, so each UUID and each
 * lower-cased name is passed to m_118817_ at most once while the class is loaded.
 */
package com.brinolor.opacgui.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.resources.ResourceLocation;

public final class AvatarCache {
    /**
     * Filled only from download callbacks and only for SKIN textures. Names are keyed in lower
     * case, so Steve and steve share one entry and one request.
     */
    private static final Map<UUID, ResourceLocation> BY_UUID = new ConcurrentHashMap<>();
    private static final Map<String, ResourceLocation> BY_NAME = new ConcurrentHashMap<>();
    private static final Set<UUID> REQUESTED_UUID = ConcurrentHashMap.newKeySet();
    private static final Set<String> REQUESTED_NAME = ConcurrentHashMap.newKeySet();

    private AvatarCache() {}

    /**
     * Returns null only when minecraft is null. A null uuid skips the level scan and the UUID
     * download, and a null name skips the name cache and the name download.
     */
    public static ResourceLocation get(Minecraft minecraft, UUID uuid, String name) {
        if (minecraft == null) return null;
        if (minecraft.f_91073_ != null && uuid != null) {
            for (AbstractClientPlayer p : minecraft.f_91073_.m_6907_()) {
                if (uuid.equals(p.m_20148_())) {
                    return p.m_108560_();
                }
            }
        }

        if (uuid != null) {
            ResourceLocation cached = BY_UUID.get(uuid);
            if (cached != null) return cached;
        }
        if (name != null) {
            ResourceLocation cachedByName = BY_NAME.get(name.toLowerCase());
            if (cachedByName != null) return cachedByName;
        }

        SkinManager sm = minecraft.m_91109_();
        if (uuid != null && REQUESTED_UUID.add(uuid)) {
            GameProfile profile = new GameProfile(uuid, name);
            sm.m_118817_(profile, (type, location, texture) -> {
                if (type == MinecraftProfileTexture.Type.SKIN) {
                    BY_UUID.put(uuid, location);
                }
            }, false);
        }
        if (name != null) {
            String key = name.toLowerCase();
            if (REQUESTED_NAME.add(key)) {
                GameProfile profileByName = new GameProfile(null, name);
                sm.m_118817_(profileByName, (type, location, texture) -> {
                    if (type == MinecraftProfileTexture.Type.SKIN) {
                        BY_NAME.put(key, location);
                    }
                }, false);
            }
        }

        // Fallback while the skin is still loading
        return sm.m_240306_(new GameProfile(uuid, name));
    }
}
