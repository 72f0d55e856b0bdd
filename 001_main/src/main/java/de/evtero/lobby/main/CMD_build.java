package de.evtero.lobby.main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Toggles a player in and out of build mode. Membership in plugin.Build is the only state kept, so
 * each call flips it.
 */
public class CMD_build implements CommandExecutor {

	private main plugin;
	
	
	public CMD_build(main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String Prefix = plugin.getConfig().getString("Prefix");
		
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("Build")) {
				if (p.hasPermission("lobby.build")) {
					// Works only while standing in the lobby world. The world name is matched
					// against Lobby.World from the lobby file, ignoring case.
					if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
						
						
						// Leaving build mode rebuilds the same hotbar that CMD_lobby hands out, so
						// the two layouts must be changed together.
						if (plugin.Build.contains(p)) {
							plugin.Build.remove(p);
							p.getInventory().clear();
							p.getInventory().setArmorContents(null);
							
							String TeleporterDisplayName = main.it.getString("Teleporter.DisplayName");
							String ItemsDisplayName = main.it.getString("Items.DisplayName");
							
							ItemStack Teleporter = new ItemStack(Material.COMPASS);
							ItemMeta TeleporterMeta = Teleporter.getItemMeta();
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
							
							// Fixed hotbar slots: compass at 0, blaze rod at 1, ender chest at 8.
							p.getInventory().setItem(0, Teleporter);
							p.getInventory().setItem(1, ShowPlayers);
							p.getInventory().setItem(8, Options);
							
							// With the silent-lobby permission the chest moves to slot 3 to make
							// room for the TNT at 5. Without it the chest sits alone in the middle
							// slot, 4.
							if (p.hasPermission("lobby.silentlobby")) {
								p.getInventory().setItem(3, Items);
								p.getInventory().setItem(5, SilentLobby);
							} else {
								p.getInventory().setItem(4, Items);
							}
							p.setGameMode(GameMode.SURVIVAL);
							// 0.2 is the client's default walk speed, so this undoes any speed
							// change made elsewhere.
							p.setWalkSpeed(0.2F);
							p.setFlySpeed(0.2F);
							String Leave = plugin.getConfig().getString("Commands.Build.LeaveBuildMode");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Leave));
						}
						else if (!plugin.Build.contains(p)) {
							// Entering build mode empties inventory and armor and switches to
							// creative. Nothing is saved, so leaving rebuilds the hotbar from
							// config.
							plugin.Build.add(p);
							p.getInventory().clear();
							p.getInventory().setHelmet(null);
							p.getInventory().setChestplate(null);
							p.getInventory().setLeggings(null);
							p.getInventory().setBoots(null);
							p.setGameMode(GameMode.CREATIVE);
							String Enter = plugin.getConfig().getString("Commands.Build.EnterBuildMode");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Enter));
						}
					
					} else {
						String NotInLobby = plugin.getConfig().getString("Commands.Build.NotInLobby");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NotInLobby));
					}
					
				} else {
					String NoPermissions = plugin.getConfig().getString("Commands.Errors.NoPermissions");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPermissions));
				}
			}
			
		} else {
			String NoPlayer = plugin.getConfig().getString("Commands.Errors.NoPlayer");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPlayer));
		}
		return true;
	}
}
