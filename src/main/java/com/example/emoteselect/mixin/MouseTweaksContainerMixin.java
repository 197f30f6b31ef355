/*
 * Adds mouse shortcuts to container screens by intercepting the press, drag, release and scroll
 * handlers. A shift-left press starts a drag session, and each slot dragged over while shift is
 * held is then quick-moved. A left release ends the session. A set of already visited slots is
 * shared across these handlers and lets each slot be moved only once per drag, so the press must
 * come before the drags. A middle click on a filled slot gathers matching items onto the cursor,
 * and scrolling quick-moves the hovered stack. Handled events set a true return value to skip
 * vanilla handling.
 */
package com.example.emoteselect.mixin;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public abstract class MouseTweaksContainerMixin<T extends AbstractContainerMenu> {
    @Shadow
    protected Slot hoveredSlot;

    /**
     * Holds the slots visited in the current drag. Because add returns false for a slot already
     * present, the drag handler never moves the same slot twice.
     */
    private final Set<Slot> emoteselect$quickMovedSlots = new HashSet<>();
    private boolean emoteselect$quickMoveDragging;

    @Shadow
    protected abstract void slotClicked(Slot slot, int slotId, ContainerInput clickType);

    @Invoker("getHoveredSlot")
    abstract Slot emoteselect$getHoveredSlot(double mouseX, double mouseY);

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void emoteselect$collectMatchingItems(
            MouseButtonEvent event,
            boolean repeated,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // May be null when the cursor is outside every slot.
        Slot slot = this.emoteselect$getHoveredSlot(event.x(), event.y());
        if (event.button() == 0 && event.hasShiftDown()) {
            this.emoteselect$quickMoveDragging = true;
            this.emoteselect$quickMovedSlots.clear();
            // The pressed slot is recorded so dragging back over it does not move it again.
            // Returning without a value leaves the shift-click itself to vanilla.
            this.emoteselect$quickMovedSlots.add(slot);
            return;
        }

        // Only a middle click on a filled slot is taken over; every other press reaches vanilla.
        if (event.button() != 2 || slot == null || !slot.hasItem()) {
            return;
        }

        // Middle click: pick up the stack, then gather all matching items onto the cursor.
        this.slotClicked(slot, 0, ContainerInput.PICKUP);
        // PICKUP_ALL runs second so that it has a cursor stack to gather matching items onto.
        this.slotClicked(slot, 0, ContainerInput.PICKUP_ALL);
        cir.setReturnValue(true);
    }

    @Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void emoteselect$quickMoveDraggedStacks(
            MouseButtonEvent event,
            double dragX,
            double dragY,
            CallbackInfoReturnable<Boolean> cir
    ) {
        Slot slot = this.emoteselect$getHoveredSlot(event.x(), event.y());
        // The set add comes last, so a slot is only recorded once all the other checks pass.
        if (
            !this.emoteselect$quickMoveDragging
                || event.button() != 0
                || !event.hasShiftDown()
                || slot == null
                || !slot.hasItem()
                || !this.emoteselect$quickMovedSlots.add(slot)
        ) {
            return;
        }

        this.slotClicked(slot, 0, ContainerInput.QUICK_MOVE);
        cir.setReturnValue(true);
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"))
    private void emoteselect$finishQuickMoveDrag(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        // Only a left release ends the drag, so releasing another button mid-drag keeps the
        // session open.
        if (event.button() == 0) {
            this.emoteselect$quickMoveDragging = false;
            this.emoteselect$quickMovedSlots.clear();
        }
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void emoteselect$quickMoveHoveredStack(
            double mouseX,
            double mouseY,
            double scrollX,
            double scrollY,
            CallbackInfoReturnable<Boolean> cir
    ) {
        Slot slot = this.emoteselect$getHoveredSlot(mouseX, mouseY);
        // A zero vertical scroll is ignored, leaving vanilla handling in place.
        if (slot == null || !slot.hasItem() || scrollY == 0.0) {
            return;
        }

        // One quick-move per scroll step, capped at eight per event.
        int moves = Math.min(8, Math.max(1, (int) Math.abs(scrollY)));
        // For example, scrollY of -2.7 gives 2 moves and 0.3 gives 1. The loop stops early once
        // the slot empties.
        for (int i = 0; i < moves && slot.hasItem(); i++) {
            this.slotClicked(slot, 0, ContainerInput.QUICK_MOVE);
        }
        cir.setReturnValue(true);
    }
}
