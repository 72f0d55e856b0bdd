// Stand-in for the Bukkit server API: a kind of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, JUMP, INVISIBILITY, NIGHT_VISION
}
