/*
 * Runs the mixins' handlers outside the game, against the stub classes. Each handler is reached
 * through call, which invokes the methods named emoteselect$ plus the handler name on the direct
 * superclass, passes a fresh cancellable callback last and reports whether the handler cancelled
 * it. drawXpBar gives an ExperienceBarMixin a 320x240 window and a player before calling its tint
 * handler. Screen is a MouseTweaksContainerMixin whose slotClicked logs each click and applies it
 * to plain string slots. main plays one scroll, middle click and shift-drag sequence and prints
 * what came out.
 */
package com.example.emoteselect.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Does the game's part: it calls the mixins' handlers as the woven code would.
public class Example {
    public static void main(String[] args) throws Exception {
        // No preferences were loaded before this, so the first lookup reads
        // config/emoteselect.properties from the working directory.
        System.out.println("XP bar: " + drawXpBar(new LocalPlayer(0.5F, 7)));
        Screen screen = new Screen("stone", "dirt", "stone", "dirt", "sand");
        screen.scroll(0, 3.0);
        screen.click(1, 2, false);
        // Per the tests, this shift-click sends nothing itself, the drag back over slot 2 sends
        // nothing, slot 4 is quick-moved, and the drag to 3 after the left release is ignored.
        screen.click(2, 0, true);
        screen.drag(2);
        screen.drag(4);
        screen.release(0);
        screen.drag(3);
        System.out.println("Clicks sent: " + screen.clicks);
    }

    // ExperienceBar.extractBackground in a 320x240 GUI: the mod's handler, then the game's own.
    static List<String> drawXpBar(LocalPlayer player) throws Exception {
        var minecraft = new Minecraft();
        minecraft.window = new Minecraft.Window(320, 240);
        minecraft.player = player;
        // The anonymous subclass makes call's getSuperclass land on ExperienceBarMixin, where the
        // handler is declared.
        var bar = new ExperienceBarMixin() {
        };
        // minecraft is declared on ExperienceBarMixin, so it is set by reflection, with
        // setAccessible, before the handler runs.
        var field = ExperienceBarMixin.class.getDeclaredField("minecraft");
        field.setAccessible(true);
        field.set(bar, minecraft);
        var graphics = new GuiGraphicsExtractor();
        // The game's bar is added, after anything the handler drew, only if the callback was left
        // uncancelled.
        if (!call(bar, "tintVanillaExperienceBar", graphics, null)) {
            graphics.draws.add("the game's own bar");
        }
        return graphics.draws;
    }

    // Calls a mixin's handler as the woven code does; says whether it cancelled.
    static boolean call(Object mixin, String handler, Object... args) throws Exception {
        // A new callback for each call, so a cancel never carries over to the next call.
        var callback = new CallbackInfoReturnable<Boolean>(handler, true);
        // Only the direct superclass is searched. With no matching name nothing runs and false
        // comes back.
        for (var method : mixin.getClass().getSuperclass().getDeclaredMethods()) {
            if (method.getName().equals("emoteselect$" + handler)) {
                method.setAccessible(true);
                method.invoke(mixin, Stream.concat(Stream.of(args), Stream.of(callback)).toArray());
            }
        }
        return callback.isCancelled();
    }

    // The woven AbstractContainerScreen: 18-pixel slots beside an inventory that may be full.
    static class Screen extends MouseTweaksContainerMixin<AbstractContainerMenu> {
        final List<Slot> slots;
        final List<String> clicks = new ArrayList<>();
        String carried;
        boolean full;

        Screen(String... items) {
            this.slots = Stream.of(items).map(Slot::new).toList();
        }

        @Override
        protected void slotClicked(Slot slot, int slotId, ContainerInput clickType) {
            // Logs the slot index and click type, as in "2 PICKUP". The tests compare this list.
            this.clicks.add(this.slots.indexOf(slot) + " " + clickType);
            switch (clickType) {
                case PICKUP -> {
                    this.carried = slot.item;
                    slot.item = null;
                }
                // Relies on carried having been set by an earlier PICKUP, and clears every slot
                // holding that item.
                case PICKUP_ALL -> this.slots.forEach(other -> other.item = this.carried.equals(other.item) ? null : other.item);
                // While full is true the item stays in place.
                case QUICK_MOVE -> slot.item = this.full ? slot.item : null;
            }
        }

        @Override
        Slot emoteselect$getHoveredSlot(double mouseX, double mouseY) {
            // Maps x to an 18-pixel column and ignores y: 40.0 gives slot 2, and an x past the
            // last slot throws.
            return this.slots.get((int) (mouseX / 18));
        }

        // Each sends an event over a slot; drags are shift-left.
        boolean scroll(int slot, double scrollY) throws Exception {
            return call(this, "quickMoveHoveredStack", slot * 18.0, 0.0, 0.0, scrollY);
        }

        boolean click(int slot, int button, boolean shift) throws Exception {
            return call(this, "collectMatchingItems", new MouseButtonEvent(slot * 18, 0, button, shift), false);
        }

        boolean drag(int slot) throws Exception {
            return call(this, "quickMoveDraggedStacks", new MouseButtonEvent(slot * 18, 0, 0, true), 0.0, 0.0);
        }

        boolean release(int button) throws Exception {
            return call(this, "finishQuickMoveDrag", new MouseButtonEvent(0, 0, button, false));
        }
    }
}
