/*
 * Turns the jump key into a double jump in the lobby world. Survival players there are allowed to
 * fly, the flight toggle is cancelled and replaced by a launch, and moving onto a solid block
 * allows flight again.
 */
package de.evtero.lobby.main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

public class DoubleJump implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// The join check only compares the world name with Lobby.World, ignoring case.
		if(main.lob.getString("Lobby.World").equalsIgnoreCase(p.getLocation().getWorld().getName())){
			p.setAllowFlight(true);
			p.setFlying(false);
		}
	}

	@EventHandler
	public void onFly(PlayerToggleFlightEvent e){
		Player p = e.getPlayer();

		if(p.getGameMode() == GameMode.SURVIVAL && !p.isFlying() && (main.lob.getString("Lobby.World").equalsIgnoreCase(p.getLocation().getWorld().getName()))){
			e.setCancelled(true);
			// Flight is withdrawn so that a second press in mid-air does nothing until onMove
			// re-arms it.
			p.setAllowFlight(false);
			p.setFlying(false);

			// The launch is twice the look direction plus 1.2 upward, e.g. looking level along x
			// gives a velocity of (2, 1.2, 0).
			Vector v = p.getLocation().getDirection().multiply(2).add(new Vector(0, 1.2, 0));
			p.setVelocity(v);
			p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 5.0f, 5.0f);
		}
	}

	@EventHandler 
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(main.lob.getString("Lobby.World").equalsIgnoreCase(p.getLocation().getWorld().getName())){
			// Each move in the lobby world from above a block allows flight again for survival
			// players, which re-arms the jump.
			Location loc = p.getLocation().subtract(0.0D, 1.0D, 0.0D);

			if(p.getGameMode() == GameMode.SURVIVAL && loc.getBlock().getType() != Material.AIR){
				p.setAllowFlight(true);
				p.setFlying(false);
			}
		}
	}
}
