package de.evtero.lobby.main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

/**
 * Listener for the explosion gadget: an egg thrown in the lobby world hatches nothing and makes a
 * harmless explosion of power 0 where it lands.
 */
public class EVT_EggThrowEvent implements Listener {

	private main plugin;

	public EVT_EggThrowEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onEggThrow(PlayerEggThrowEvent e) {
		Player p = e.getPlayer();

		if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
			e.setHatching(false);
			Location loc = e.getEgg().getLocation();
			loc.getWorld().createExplosion(loc, 0F);
		}
	}
}
