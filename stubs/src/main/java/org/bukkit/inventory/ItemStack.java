// Stand-in for the Bukkit server API: a stack of items with its meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
        meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    /** A copy: changes count once given back by setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    /** Type, amount and display name, as a file holds the item. */
    public Map<String, Object> serialize() {
        // Durability and skull owner are lost here, unlike Bukkit's serialize, which keeps the
        // damage and full meta.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta.getDisplayName() != null) {
            map.put("name", meta.getDisplayName());
        }
        return map;
    }

    public static ItemStack deserialize(Map<?, ?> map) {
        // A missing amount fails here; Bukkit defaults it to 1.
        ItemStack item = new ItemStack(Material.valueOf(String.valueOf(map.get("type"))), ((Number) map.get("amount")).intValue(), (short) 0);
        item.meta.setDisplayName((String) map.get("name"));
        return item;
    }

    @Override
    public String toString() {
        String owner = meta instanceof SkullMeta ? ((SkullMeta) meta).getOwner() : null;
        return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "") + (meta.getDisplayName() != null ? " '" + meta.getDisplayName() + "'" : "")
                + (owner != null ? " of " + owner : "");
    }
}
