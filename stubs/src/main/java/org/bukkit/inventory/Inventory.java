// Stand-in for the Bukkit server API: a titled row of item slots.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getName() {
        return title;
    }

    /** The item in the slot, null where it is empty. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    public String toString() {
        StringBuilder out = new StringBuilder(title);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                out.append(" | ").append(i).append(": ").append(items[i]);
            }
        }
        return out.toString();
    }
}
