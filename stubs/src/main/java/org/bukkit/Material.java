// Stand-in for the Bukkit server API: a part of the 1.8 materials, those the plug-in names and some common blocks and items.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, WOOD, SAND, GLASS, TNT, CHEST, ENDER_CHEST, BED, BEACON,
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, DIAMOND_SWORD, IRON_SWORD, BOW, APPLE,
    COMPASS, BLAZE_ROD, SULPHUR, ENDER_PEARL, EGG, SKULL_ITEM,
    LEATHER_BOOTS, CHAINMAIL_BOOTS, GOLD_BOOTS, IRON_BOOTS, DIAMOND_BOOTS, DIAMOND_HELMET
}
