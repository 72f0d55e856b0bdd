package de.evtero.lobby.main;

import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

/**
 * Listener for the ender pearl gadget: a pearl thrown in the lobby world carries its thrower.
 */
public class EVT_EnderPearlThrowEvent implements Listener {

	private main plugin;

	public EVT_EnderPearlThrowEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onLaunch(ProjectileLaunchEvent e) {
		if (e.getEntity() instanceof EnderPearl && e.getEntity().getShooter() instanceof Player) {
			Player p = (Player) e.getEntity().getShooter();

			if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
				e.getEntity().setPassenger(p);
			}
		}
	}
}
