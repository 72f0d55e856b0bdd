package de.evtero.lobby.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Listener that sends a player who falls below height 0 in the lobby world back to the lobby,
 * unless they are building.
 */
public class EVT_PlayerMoveEvent implements Listener {

	private main plugin;

	public EVT_PlayerMoveEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World")) && !plugin.Build.contains(p) && e.getTo().getY() < 0) {
			p.performCommand("lobby");
		}
	}
}
