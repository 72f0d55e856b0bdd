package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Listener that keeps players in the lobby world from taking any damage.
 */
public class EVT_NaturalDamageEvent implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player && e.getEntity().getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
			e.setCancelled(true);
		}
	}
}
