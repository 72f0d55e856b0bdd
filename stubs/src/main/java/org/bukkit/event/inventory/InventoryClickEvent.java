// Stand-in for the Bukkit server API: a click on a slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getSlot() {
        return slot;
    }

    /** The slot's number in the open view; the host clicks the top inventory only, so it is the same as getSlot. */
    public int getRawSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }
}
