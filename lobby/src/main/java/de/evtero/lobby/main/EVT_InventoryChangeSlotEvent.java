package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener that keeps players in the lobby world from moving items between slots, unless they are
 * building.
 */
public class EVT_InventoryChangeSlotEvent implements Listener {

	private main plugin;

	public EVT_InventoryChangeSlotEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World")) && !plugin.Build.contains(p)) {
			e.setCancelled(true);
		}
	}
}
