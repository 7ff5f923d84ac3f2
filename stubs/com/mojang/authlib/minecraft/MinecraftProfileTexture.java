// Stand-in for Mojang authlib's MinecraftProfileTexture: a texture of a profile, and its kinds.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN
    }
}
