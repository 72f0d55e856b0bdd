// Stand-in for the Bukkit server API: a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private final ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        // There is no check here; Bukkit rejects slots outside 0 to 8.
        heldSlot = slot;
    }

    /** Null empties all four armour slots. */
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            armor[i] = items == null ? null : items[i];
        }
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setBoots(ItemStack item) {
        armor[0] = item;
    }

    public void setLeggings(ItemStack item) {
        armor[1] = item;
    }

    public void setChestplate(ItemStack item) {
        armor[2] = item;
    }

    public void setHelmet(ItemStack item) {
        armor[3] = item;
    }

    public String toString() {
        return super.toString() + " | boots: " + armor[0] + ", leggings: " + armor[1] + ", chestplate: " + armor[2] + ", helmet: " + armor[3];
    }
}
