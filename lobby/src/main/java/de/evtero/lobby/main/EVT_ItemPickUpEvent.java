package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Listener that keeps players in the lobby world from picking up items, unless they are building.
 */
public class EVT_ItemPickUpEvent implements Listener {

	private main plugin;

	public EVT_ItemPickUpEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();

		if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World")) && !plugin.Build.contains(p)) {
			e.setCancelled(true);
		}
	}
}
