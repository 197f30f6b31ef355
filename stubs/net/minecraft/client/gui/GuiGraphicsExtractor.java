// Minecraft stand-in; it keeps what was drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> draws = new ArrayList<>();

    /**
     * Only records text; the pipeline is ignored and nothing is drawn.
     */
    public void blitSprite(Object pipeline, Identifier sprite, int x, int y, int width, int height) {
        this.blitSprite(pipeline, sprite, width, height, 0, 0, x, y, width, height, 0xFFFFFFFF);
    }

    public void blitSprite(Object pipeline, Identifier sprite, int spriteWidth, int spriteHeight, int u, int v,
            int x, int y, int width, int height, int color) {
        this.draws.add(String.format("%s at %d,%d %dx%d #%08X", sprite.path(), x, y, width, height, color));
    }
}
