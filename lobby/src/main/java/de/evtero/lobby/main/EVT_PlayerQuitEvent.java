/*
 * Saves a quitting player's inventory, armor, level and experience into the player-items config,
 * then clears them from the player. This happens only when the player quits outside the lobby
 * world, in a world whose SaveInv option is "true". It shares the static configs main.lob (lobby
 * location), main.wor (world options) and main.pi (player items) with the teleport listener, which
 * writes and reads the same keys under <uuid>.<world>. The player is also dropped from the
 * plugin's Build collection, and the quit message is blanked for every quit.
 */
package de.evtero.lobby.main;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

public class EVT_PlayerQuitEvent implements Listener {

	/**
	 * Gives access to the plugin config (prefix and error texts) and the shared Build collection.
	 */
	private main plugin;

	public EVT_PlayerQuitEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		String Prefix = plugin.getConfig().getString("Prefix");
		Player p = e.getPlayer();

		// Removes the player so the Build collection does not keep them after they leave.
		if (plugin.Build.contains(p)) {
			plugin.Build.remove(p);
		}

		if (!p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
			String WorldName = p.getLocation().getWorld().getName();

			// A world not seen before gets SaveInv "false" written and saved, so the lookup below
			// always finds a value and nothing is stored for this quit.
			if (!main.wor.contains(WorldName + ".SaveInv")) {
				main.wor.set(WorldName + ".SaveInv", "false");
				try {
					main.wor.save(main.worldoptions);
				} catch (IOException ex) {
					System.err.println("[Lobby] Die Datei 'worldoptions.yml' konnte nicht gespeichert werden.");
					ex.printStackTrace();
				}
			}

			if (main.wor.getString(WorldName + ".SaveInv").equalsIgnoreCase("true")) {
				// One key per slot index, e.g. slot 5 in world "farm" becomes <uuid>.farm.Items.5;
				// an empty slot sets null, which removes any older item under that key.
				for (int i = 0; i < p.getInventory().getSize(); i++) {
					main.pi.set(p.getUniqueId() + "." + WorldName + ".Items." + i, p.getInventory().getItem(i));
				}

				main.pi.set(p.getUniqueId() + "." + WorldName + ".Armor.Helmet", p.getInventory().getHelmet());
				main.pi.set(p.getUniqueId() + "." + WorldName + ".Armor.Chestplate",
						p.getInventory().getChestplate());
				main.pi.set(p.getUniqueId() + "." + WorldName + ".Armor.Leggings", p.getInventory().getLeggings());
				main.pi.set(p.getUniqueId() + "." + WorldName + ".Armor.Boots", p.getInventory().getBoots());

				int Level = p.getLevel();
				float XP = p.getExp();

				if (Level != 0) {
					main.pi.set(p.getUniqueId() + "." + WorldName + ".Level", Level);
				} else {
					main.pi.set(p.getUniqueId() + "." + WorldName + ".Level", 0);
				}

				main.pi.set(p.getUniqueId() + "." + WorldName + ".XP", XP);
				// The player is cleared only after the file write succeeds, so a failed save
				// leaves their items on them.
				try {
					main.pi.save(main.playeritems);
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					p.setLevel(0);
					p.setExp(0);
					p.getActivePotionEffects().clear();

					for (PotionEffect effect : p.getActivePotionEffects()) {
						p.removePotionEffect(effect.getType());
					}
				} catch (IOException ex) {
					// On a failed save the player is sent to the lobby position stored in main.lob
					// and gets the prefixed UnknownError message, with & colour codes translated.
					ex.printStackTrace();
					double ErrorX = main.lob.getDouble("Lobby.X");
					double ErrorY = main.lob.getDouble("Lobby.Y");
					double ErrorZ = main.lob.getDouble("Lobby.Z");

					float ErrorYaw = main.lob.getInt("Lobby.Yaw");
					float ErrorPitch = main.lob.getInt("Lobby.Pitch");

					World Errorworld = Bukkit.getWorld(main.lob.getString("Lobby.World"));

					Location Lobby = new Location(Errorworld, ErrorX, ErrorY, ErrorZ, ErrorYaw, ErrorPitch);
					p.teleport(Lobby);
					String UnknownError = plugin.getConfig().getString("Commands.Errors.UnknownError");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + " " + UnknownError));
					System.err.println("[Lobby] Ein unbekannter Fehler ist aufgetreten.");
					System.err.println("[Lobby] Fehler-Code: 0003");
				}
			}
		}
		e.setQuitMessage("");
	}
}
