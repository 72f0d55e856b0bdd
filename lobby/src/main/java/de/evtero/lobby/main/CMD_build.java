/*
 * Toggles a player between build mode and the normal lobby state, depending on whether they are in
 * the plugin's shared Build collection, which CMD_lobby also clears. A player sender with
 * lobby.build who stands in the world named by main.lob's Lobby.World is either added (inventory
 * and armour emptied, creative) or removed (survival, lobby hotbar rebuilt from main.it display
 * names, speeds set). Every other path only sends a prefixed config message.
 */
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

public class CMD_build implements CommandExecutor{

	//Diverse Variablen werden deklariert

	private main plugin;
	
	/**
	 * The plugin is kept for its config messages and the Build collection.
	 */
	public CMD_build(main plugin) {
		this.plugin = plugin; 
	}
	
	/**
	 * Checks run in order: sender type, command name, permission, world, and each failing step
	 * sends its own message. A non-matching command name gets no reply. Returning true on every
	 * path keeps Bukkit from printing the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		//Prefix wird definiert

		String Prefix = plugin.getConfig().getString("Prefix");
		
		//Überprüfung, ob der Sender ein Player ist
		
		if(sender instanceof Player){
			Player p = (Player)sender;
			
			//Ist das der richtige Command?
			
			if(cmd.getName().equalsIgnoreCase("Build")){
				
				//Hat der Spieler die Berechtigung...
				
				if(p.hasPermission("lobby.build")){
					
					//Befindet sich der Spieler in der Lobby?
					
					if(p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))){
						
						//Baumodus wird beendet
						
						if(plugin.Build.contains(p)){
							// Leaving build mode: membership decides the direction, so each run of
							// the command flips the state.
							plugin.Build.remove(p);
							// The creative inventory is wiped before the lobby items go in, so
							// nothing used while building stays in other slots.
							p.getInventory().clear();
							p.getInventory().setArmorContents(null);
		
							//Items werden erstellt

							String TeleporterDisplayName = main.it.getString("Teleporter.DisplayName");
							String ItemsDisplayName = main.it.getString("Items.DisplayName");
							ItemStack Teleporter = new ItemStack(Material.COMPASS);
							ItemMeta TeleporterMeta = Teleporter.getItemMeta();
							// & codes in the config text become colour codes, e.g. "&aTeleporter"
							// shows in green.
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
							// The TNT item is built for every player but only placed below when
							// lobby.silentlobby is held.
							ItemStack SilentLobby = new ItemStack(Material.TNT);
							ItemMeta SilentLobbyMeta = SilentLobby.getItemMeta();
							SilentLobbyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.it.getString("SilentLobby.DisplayName")));
							SilentLobby.setItemMeta(SilentLobbyMeta);
							ItemStack CantUseNow = new ItemStack(Material.SULPHUR);
							ItemMeta CantUseNowMeta = CantUseNow.getItemMeta();
							CantUseNowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.it.getString("CantUseNow.DisplayName")));
							CantUseNow.setItemMeta(CantUseNowMeta);
		
							//Items werden dem Spieler gegeben
							
							p.getInventory().setItem(0, Teleporter);
							// Hotbar slots run 0 to 8: compass at 0, blaze rod at 1, sulphur at 7,
							// ender chest at 8.
							p.getInventory().setItem(1, ShowPlayers);
							p.getInventory().setItem(7, CantUseNow);
							p.getInventory().setItem(8, Options);
							// With lobby.silentlobby the chest sits at 3 and the TNT at 5, leaving
							// the middle slot 4 empty; without it the chest alone takes slot 4.
							if(p.hasPermission("lobby.silentlobby")){
								p.getInventory().setItem(3, Items);
								p.getInventory().setItem(5, SilentLobby);
							}
							else{
								p.getInventory().setItem(4, Items);
							}
							
							//Gamemode wird gesetzt

							p.setGameMode(GameMode.SURVIVAL);
							
							//Spieler-Speed wird gesetzt
							
							p.setWalkSpeed(0.2F);
							// 0.2 is Bukkit's default walk speed; fly speed is set to the same
							// value.
							p.setFlySpeed(0.2F);
							
							//Nachricht an den Spieler -> Baumodus verlassen

							String Leave = plugin.getConfig().getString("Commands.Build.LeaveBuildMode");
							// Each message is the config prefix, then "&f " so the text starts
							// white, then the message itself.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Leave));
						}
						
						//Baumodus wird betreten
						
						else if(!plugin.Build.contains(p)){
							// Entering build mode: adding the player here is what lets the next
							// /build, or /lobby, take them out again.
							plugin.Build.add(p);
							p.getInventory().clear();
							// Armour slots are emptied one by one, so the player enters creative
							// mode wearing and carrying nothing.
							p.getInventory().setHelmet(null);
							p.getInventory().setChestplate(null);
							p.getInventory().setLeggings(null);
							p.getInventory().setBoots(null);
							p.setGameMode(GameMode.CREATIVE);

							//Nachricht an den Spieler -> Baumodus betreten

							String Enter = plugin.getConfig().getString("Commands.Build.EnterBuildMode");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Enter));
						}
						
					}
					
					//Der Spieler befindet sich nicht in der Lobby
					
					else{
						String NotInLobby = plugin.getConfig().getString("Commands.Build.NotInLobby");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NotInLobby));
					}
				}
				else{
					String NoPermissions = plugin.getConfig().getString("Commands.Errors.NoPermissions");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPermissions));
				}
			}
		}
		else{
			String NoPlayer = plugin.getConfig().getString("Commands.Errors.NoPlayer");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPlayer));
		}
		return true;
	}

}
