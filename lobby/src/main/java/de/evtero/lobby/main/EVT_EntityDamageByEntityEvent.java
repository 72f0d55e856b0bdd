package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Listener that keeps players in the lobby world from hitting anything.
 */
public class EVT_EntityDamageByEntityEvent implements Listener {

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player && e.getDamager().getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
			e.setCancelled(true);
		}
	}
}
