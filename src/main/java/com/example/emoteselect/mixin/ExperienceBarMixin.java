/*
 * Replaces the vanilla experience bar background drawing with a tinted version whenever the XP bar
 * widget preference is on and the local player can gain a level. It draws the background sprite
 * and then a partial progress sprite tinted with either a cycling rainbow hue or the configured
 * color. It then cancels the vanilla method, and in every other case it returns early so vanilla
 * draws the bar unchanged.
 */
package com.example.emoteselect.mixin;

import com.example.emoteselect.client.EmoteSelectPreferences;
import com.example.emoteselect.client.UiWidget;

import java.awt.Color;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ExperienceBar;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExperienceBar.class)
public abstract class ExperienceBarMixin {
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("hud/experience_bar_background");
    private static final Identifier PROGRESS = Identifier.withDefaultNamespace("hud/experience_bar_progress");

    @Shadow
    @Final
    private Minecraft minecraft;

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void emoteselect$tintVanillaExperienceBar(
            GuiGraphicsExtractor graphics,
            DeltaTracker deltaTracker,
            CallbackInfo callback
    ) {
        // With the widget disabled the callback is left uncancelled, so vanilla rendering proceeds
        // normally.
        if (!EmoteSelectPreferences.isUiWidgetEnabled(UiWidget.XP_BAR.id())) {
            return;
        }

        LocalPlayer player = this.minecraft.player;
        // No player or a non-positive requirement falls back to vanilla drawing.
        if (player == null || player.getXpNeededForNextLevel() <= 0) {
            return;
        }

        // Centers the 182-pixel bar, e.g. a scaled width of 427 gives (427 - 182) / 2 = 122.
        int left = (this.minecraft.getWindow().getGuiScaledWidth() - 182) / 2;
        int top = this.minecraft.getWindow().getGuiScaledHeight() - 29;
        // Scaling by 183 then clamping means progress 0.5 fills 91 pixels and 1.0 yields 183,
        // clamped to the full 182.
        int filled = Math.clamp((int) (player.experienceProgress * 183.0F), 0, 182);

        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top, 182, 5);
        // A zero fill draws only the background.
        if (filled > 0) {
            // Rainbow mode cycles the hue once every five seconds.
            int color = EmoteSelectPreferences.xpBarRainbow()
                    ? 0xFF000000 | (Color.HSBtoRGB((System.currentTimeMillis() % 5_000L) / 5_000.0F, 0.88F, 1.0F) & 0x00FFFFFF)
                    : EmoteSelectPreferences.xpBarColor();
            // Takes the leftmost filled columns of the 182x5 sprite, so the bar reveals rather
            // than stretches, tinted by color.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PROGRESS, 182, 5, 0, 0, left, top, filled, 5, color);
        }
        // Cancelling stops vanilla from drawing its own bar on top.
        callback.cancel();
    }
}
