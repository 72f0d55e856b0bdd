// Stand-in for the Bukkit server API: a thrown ender pearl.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderPearl extends Projectile {
    public EnderPearl(Location location, Entity shooter) {
        super(location, shooter);
    }

    @Override
    public String toString() {
        return "ENDER_PEARL";
    }
}
