// Minecraft stand-in.
package net.minecraft.resources;

public record Identifier(String path) {
    /**
     * Drops the namespace the game's adds.
     */
    public static Identifier withDefaultNamespace(String path) {
        return new Identifier(path);
    }
}
