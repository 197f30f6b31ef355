// Minecraft stand-in.
package net.minecraft.client.player;

public class LocalPlayer {
    public float experienceProgress;
    private final int xpNeededForNextLevel;

    public LocalPlayer(float experienceProgress, int xpNeededForNextLevel) {
        this.experienceProgress = experienceProgress;
        this.xpNeededForNextLevel = xpNeededForNextLevel;
    }

    /**
     * Fixed; the game derives it from level.
     */
    public int getXpNeededForNextLevel() {
        return this.xpNeededForNextLevel;
    }
}
