/*
 * Swaps per-world inventories when a player teleports between the lobby world and another world.
 * On a move from a world whose SaveInv is "true" to the lobby, it stores slots, armor, level and
 * XP under <uuid>.<world> in main.pi, saves the file and clears the player. On a move from the
 * lobby to another world, it removes the player from Build, turns off flight and clears the
 * inventory. For a SaveInv "true" world, it then restores what was stored. It uses the same keys
 * as the quit listener, so items saved on quit come back on the next teleport into that world.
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
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.potion.PotionEffect;

public class EVT_PlayerTeleportEvent implements Listener {

	private main plugin;

	public EVT_PlayerTeleportEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onTeleport(PlayerTeleportEvent e) {
		String Prefix = plugin.getConfig().getString("Prefix");

		Player p = e.getPlayer();
		// The lobby world is looked up by the name stored in main.lob, and both branch tests
		// compare the from and to world names against its name.
		World LobbyWorld = plugin.getServer().getWorld(main.lob.getString("Lobby.World"));

		String OldWorld = e.getFrom().getWorld().getName();
		String NewWorld = e.getTo().getWorld().getName();

		if (NewWorld == LobbyWorld.getName() && OldWorld != LobbyWorld.getName()) {

			// Unlike the quit listener, a world with no SaveInv entry gets none written here, and
			// nothing is stored.
			if (main.wor.contains(OldWorld + ".SaveInv")) {
				if (main.wor.getString(OldWorld + ".SaveInv").equalsIgnoreCase("true")) {
					// One key per slot index, the same layout the restore loop below reads back.
					for (int i = 0; i < p.getInventory().getSize(); i++) {
						main.pi.set(p.getUniqueId() + "." + OldWorld + ".Items." + i, p.getInventory().getItem(i));
					}

					main.pi.set(p.getUniqueId() + "." + OldWorld + ".Armor.Helmet", p.getInventory().getHelmet());
					main.pi.set(p.getUniqueId() + "." + OldWorld + ".Armor.Chestplate",
							p.getInventory().getChestplate());
					main.pi.set(p.getUniqueId() + "." + OldWorld + ".Armor.Leggings",
							p.getInventory().getLeggings());
					main.pi.set(p.getUniqueId() + "." + OldWorld + ".Armor.Boots", p.getInventory().getBoots());

					int Level = p.getLevel();
					float XP = p.getExp();

					if (Level != 0) {
						main.pi.set(p.getUniqueId() + "." + OldWorld + ".Level", Level);
					} else {
						main.pi.set(p.getUniqueId() + "." + OldWorld + ".Level", 0);
					}

					main.pi.set(p.getUniqueId() + "." + OldWorld + ".XP", XP);
					// The player is cleared only after the save succeeds. If the write fails, the
					// catch sends them to the stored lobby position and shows the configured
					// UnknownError text.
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
		} else if (OldWorld == LobbyWorld.getName() && NewWorld != LobbyWorld.getName()) {

			if (plugin.Build.contains(p)) {
				plugin.Build.remove(p);
			}

			// Flight is disabled and the lobby inventory wiped before any restore, so a world with
			// SaveInv off or missing is entered with an empty inventory.
			p.setAllowFlight(false);
			p.getInventory().clear();

			if (main.wor.contains(NewWorld + ".SaveInv")) {
				if (main.wor.getString(NewWorld + ".SaveInv").equalsIgnoreCase("true")) {

					// getItemStack gives null for a missing key, so on a first visit to a world
					// every slot ends up empty.
					for (int i = 0; i < p.getInventory().getSize(); i++) {
						p.getInventory().setItem(i,
								main.pi.getItemStack(p.getUniqueId() + "." + NewWorld + ".Items." + i));
					}

					p.getInventory().setHelmet(
							main.pi.getItemStack(p.getUniqueId() + "." + NewWorld + ".Armor.Helmet"));
					p.getInventory().setChestplate(
							main.pi.getItemStack(p.getUniqueId() + "." + NewWorld + ".Armor.Chestplate"));
					p.getInventory().setLeggings(
							main.pi.getItemStack(p.getUniqueId() + "." + NewWorld + ".Armor.Leggings"));
					p.getInventory()
							.setBoots(main.pi.getItemStack(p.getUniqueId() + "." + NewWorld + ".Armor.Boots"));

					// Level and XP are set only when stored, so a first visit keeps the current
					// values; XP is read as a double and narrowed back to the float that was
					// saved.
					if (main.pi.contains(p.getUniqueId() + "." + NewWorld + ".Level")) {
						p.setLevel(main.pi.getInt(p.getUniqueId() + "." + NewWorld + ".Level"));
					}

					if (main.pi.contains(p.getUniqueId() + "." + NewWorld + ".XP")) {
						p.setExp((float) main.pi.getDouble(p.getUniqueId() + "." + NewWorld + ".XP"));
					}
				}
			}
		}
	}
}
