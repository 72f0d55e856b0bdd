package de.evtero.lobby.main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stores a warp at the player's current position through TeleportUtils.
 */
public class CMD_setlobbywarp implements CommandExecutor {
	
	private main plugin;
	
	public CMD_setlobbywarp(main plugin) {
		this.plugin = plugin;
	}
	


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String Prefix = plugin.getConfig().getString("Prefix");
		
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("SetLobbyWarp")) {
				
				if (p.hasPermission("lobby.setwarp")) {
					if (p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))) {
						Material mat = null;
						int Slot = 0;
						// Takes exactly four arguments: warp name, material, slot, display name.
						// The display name is one argument, so it cannot contain spaces, e.g.
						// "/setlobbywarp spawn DIAMOND 4 &bSpawn".
						if (args.length == 4) {
							String WarpName = args[0];
							String DisplayName = args[3];
							
							try {
								// Material.valueOf needs the exact enum constant name, so
								// "diamond" fails where "DIAMOND" works.
								mat = Material.valueOf(args[1]);
							} catch (Exception e) {
								String NoMaterial = plugin.getConfig().getString("Commands.SetLobbyWarp.NoMaterial");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoMaterial));
								return true;
							}
							
							try {
								// The slot is only checked to be an integer; no range check
								// happens here.
								Slot = Integer.parseInt(args[2]);
							} catch (Exception e) {
								String NoSlot = plugin.getConfig().getString("Commands.SetLobbyWarp.NoSlot");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSlot));
								return true;
							}
							
							main.getTeleportUtils();
							TeleportUtils.save(WarpName, mat, Slot, p.getLocation(), DisplayName);
						} else {
							String Usage = plugin.getConfig().getString("Commands.SetLobbyWarp.Usage");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Usage));
						}
					} else {
						String NotInLobbyWorld = plugin.getConfig().getString("Commands.SetLobbyWarp.NotInLobby");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NotInLobbyWorld));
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
		
		// Returning false makes Bukkit also print the command's usage text from plugin.yml, even
		// after the messages sent above.
		return false;
	}

}
