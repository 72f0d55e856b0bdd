package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Listener that hides the join message, hides the joining player from everyone who hid all
 * players, and sends them to the lobby as /lobby does.
 */
public class EVT_PlayerJoinEvent implements Listener {

	private main plugin;

	public EVT_PlayerJoinEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage("");

		for (Player all : plugin.HideShow) {
			all.hidePlayer(p);
		}
		p.performCommand("lobby");
	}
}
