package de.evtero.lobby.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Sends the player to the lobby spawn stored in the lobby file and resets their hotbar. Unlike
 * build mode, it works from any world.
 */
public class CMD_lobby implements CommandExecutor {
	
	private main plugin;
	
	public CMD_lobby(main plugin) {
		this.plugin = plugin;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String Prefix = plugin.getConfig().getString("Prefix");
		
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("Lobby")) {
				World world = plugin.getServer().getWorld((String) main.lob.get("Lobby.World"));
				double X = main.lob.getDouble("Lobby.X");
				double Y = main.lob.getDouble("Lobby.Y");
				double Z = main.lob.getDouble("Lobby.Z");
				// Yaw and pitch are stored as doubles and narrowed to float for Location.
				float Yaw = (float) main.lob.getDouble("Lobby.Yaw");
				float Pitch = (float) main.lob.getDouble("Lobby.Pitch");
				Location LobbyLocation = new Location(world, X, Y, Z, Yaw, Pitch);
				
				p.teleport(LobbyLocation);
				// The inventory is cleared after the teleport. The hotbar below mirrors the one
				// CMD_build restores, slot for slot.
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				
				String TeleporterDisplayName = main.it.getString("Teleporter.DisplayName");
				String ItemsDisplayName = main.it.getString("Items.DisplayName");
				
				ItemStack Teleporter = new ItemStack(Material.COMPASS);
				ItemMeta TeleporterMeta = Teleporter.getItemMeta();
				// This file uses the BungeeCord ChatColor. Its translateAlternateColorCodes turns
				// '&' codes into the same section-sign codes as the Bukkit one.
				TeleporterMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', TeleporterDisplayName));
				Teleporter.setItemMeta(TeleporterMeta);
				
				ItemStack Items = new ItemStack(Material.CHEST);
				ItemMeta ItemsMeta = Items.getItemMeta();
				ItemsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', ItemsDisplayName));
				Items.setItemMeta(ItemsMeta);
				
				ItemStack ShowPlayers = new ItemStack(Material.BLAZE_ROD);
				ItemMeta ShowPlayersMeta = ShowPlayers.getItemMeta();
				ShowPlayersMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.it.getString("HidePlayers.HideAllPlayers.DisplayName")));
				ShowPlayers.setItemMeta(ShowPlayersMeta);
				
				ItemStack Options = new ItemStack(Material.ENDER_CHEST);
				ItemMeta OptionsMeta = Options.getItemMeta();
				OptionsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.it.getString("SpecialItems.DisplayName")));
				Options.setItemMeta(OptionsMeta);
				
				ItemStack SilentLobby  = new ItemStack(Material.TNT);
				ItemMeta SilentLobbyMeta = SilentLobby.getItemMeta();
				SilentLobbyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.it.getString("SilentLobby.DisplayName")));
				SilentLobby.setItemMeta(SilentLobbyMeta);
				
				// Same slots as build mode: compass at 0, blaze rod at 1, ender chest at 8. With
				// lobby.silentlobby the chest goes to 3 and the TNT to 5; otherwise the chest sits
				// alone at 4.
				p.getInventory().setItem(0, Teleporter);
				p.getInventory().setItem(1, ShowPlayers);
				p.getInventory().setItem(8, Options);
				
				if (p.hasPermission("lobby.silentlobby")) {
					p.getInventory().setItem(3, Items);
					p.getInventory().setItem(5, SilentLobby);
				} else {
					p.getInventory().setItem(4, Items);
				}
				p.setGameMode(GameMode.SURVIVAL);
				p.setWalkSpeed(0.2F);
				p.setFlySpeed(0.2F);
			}
		} else {
			String NoPlayer = plugin.getConfig().getString("Commands.Errors.NoPlayer");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPlayer));
		}
		return true;
	}

}
