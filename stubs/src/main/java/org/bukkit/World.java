// Stand-in for the Bukkit server API: a flat world by name, ground from height 0 to 63, void below.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(y >= 0 && y < 64 ? Material.GRASS : Material.AIR);
    }

    /** Players within twice the power take damage, as from a block explosion; power 0 harms nobody. */
    public boolean createExplosion(Location loc, float power) {
        System.out.println(String.format(java.util.Locale.ROOT, "[%s] explosion at %.2f %.2f %.2f, power %.1f", name, loc.getX(), loc.getY(), loc.getZ(), power));
        for (Player p : Bukkit.getOnlinePlayers()) {
            Location at = p.getLocation();
            double dx = at.getX() - loc.getX(), dy = at.getY() - loc.getY(), dz = at.getZ() - loc.getZ();
            if (at.getWorld() == this && Math.sqrt(dx * dx + dy * dy + dz * dz) < 2 * power) {
                p.damage(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.BLOCK_EXPLOSION, power));
            }
        }
        return true;
    }
}
