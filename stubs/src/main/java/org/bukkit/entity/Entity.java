// Stand-in for the Bukkit server API: something in a world that can carry a passenger.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    protected Location location;
    private Entity vehicle;

    public Entity(Location location) {
        this.location = location.clone();
    }

    /** A copy of the position. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean setPassenger(Entity passenger) {
        passenger.vehicle = this;
        return true;
    }
}
