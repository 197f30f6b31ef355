// Minecraft stand-in.
package net.minecraft.client.gui.contextualbar;

public class ExperienceBar {
}
