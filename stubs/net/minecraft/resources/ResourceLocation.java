// Stand-in for Minecraft's ResourceLocation: the path of a texture in the game's namespace.
package net.minecraft.resources;

public record ResourceLocation(String path) {
    @Override
    public String toString() {
        return "minecraft:" + this.path;
    }
}
