// Minecraft stand-in.
package net.minecraft.client.gui.screens.inventory;

/**
 * Empty and not generic, unlike the game's.
 */
public abstract class AbstractContainerScreen {
}
