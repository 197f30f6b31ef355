// Minecraft stand-in.
package net.minecraft.world.inventory;

public class Slot {
    // Null when empty.
    public String item;

    public Slot(String item) {
        this.item = item;
    }

    public boolean hasItem() {
        return this.item != null;
    }
}
