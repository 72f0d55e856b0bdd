package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

/**
 * Listener that sends a player who arrives in the lobby world from another world to the lobby.
 */
public class EVT_WorldChangeEvent implements Listener {

	private main plugin;

	public EVT_WorldChangeEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();

		if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
			p.performCommand("lobby");
		}
	}
}
