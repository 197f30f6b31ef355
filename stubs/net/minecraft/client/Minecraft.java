// Minecraft stand-in.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;
    public Window window;

    public Window getWindow() {
        return this.window;
    }

    /**
     * Keeps just two scaled sizes.
     */
    public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {
    }
}
