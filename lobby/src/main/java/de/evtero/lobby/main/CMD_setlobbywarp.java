package de.evtero.lobby.main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Creates a lobby warp from a name, the held item's material, a slot number, the player's current
 * location and a display name. The four-argument form names the material instead.
 * Stores a warp at the player's current position through TeleportUtils.
 */
public class CMD_setlobbywarp implements CommandExecutor{

	//Diverse Variablen werden deklariert

	private main plugin;
	
	public CMD_setlobbywarp(main plugin) {
		this.plugin = plugin; 
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		//Prefix wird definiert

		String Prefix = plugin.getConfig().getString("Prefix");
		
		//Überprüfung, ob der Sender ein Player ist
		
		if(sender instanceof Player){
			Player p = (Player)sender;
			
			//Ist das der richtige Command?
			
			if(cmd.getName().equalsIgnoreCase("SetLobbyWarp")){
				
				//Hat der Spieler die Berechtigung...
				
				if(p.hasPermission("lobby.setwarp")){
					
					//Befindet sich der Spieler in der Lobby?
										
					if(p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World"))){
						
						//Sind die Argumente richtig?

						if(args.length == 3){
							// Needs exactly three arguments: warp name, slot and display name.
							// Arguments are split on spaces, so the display name is one word.
							String WarpName = args[0];
							int Slot = 0;
							String DisplayName = args[2];
							try{
								// A slot that is not a number sends NoSlot and returns false. The
								// value range is not checked here.
								Slot = Integer.parseInt(args[1]);
							}
							catch(Exception e){
								String NoSlot = plugin.getConfig().getString("Commands.SetLobbyWarp.NoSlot");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSlot));
								return false;
							}
							if(p.getItemInHand().getType() != null && p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR){

								//Warp wird gesetzt
								
								// The held item's type becomes the warp's material. The location
								// saved is the player's current position and facing.
								TeleportUtils.save(WarpName, p.getInventory().getItemInHand().getType(), Slot, p.getLocation(), DisplayName);

								//Nachricht an den Spieler -> Warp wurde gesetzt

								String WarpSet = plugin.getConfig().getString("Commands.SetLobbyWarp.SetLobbyWarp");
								// The %warpname% placeholder in the config message is replaced
								// with the given warp name.
								WarpSet = WarpSet.replace("%warpname%", WarpName);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + WarpSet));
								System.out.println(p.getItemInHand());
							}
							else{

								//Nachricht an den Spieler -> Kein Item in der Hand

								String NoMaterial = plugin.getConfig().getString("Commands.SetLobbyWarp.NoMaterial");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoMaterial));
								
							}
						}
						// Takes exactly four arguments: warp name, material, slot, display name.
						// The display name is one argument, so it cannot contain spaces, e.g.
						// "/setlobbywarp spawn DIAMOND 4 &bSpawn".
						else if(args.length == 4){
							Material mat = null;
							int Slot = 0;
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
							
							TeleportUtils.save(WarpName, mat, Slot, p.getLocation(), DisplayName);
						}
						else{

							//Nachricht an den Spieler -> Richtige Nutzung

							String Usage = plugin.getConfig().getString("Commands.SetLobbyWarp.Usage");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Usage));
						}
					}
					else{

						//Nachricht an den Spieler -> Der Spieler befindet sich nicht in der Lobby

						String NotInLobbyWorld = plugin.getConfig().getString("Commands.SetLobbyWarp.NotInLobby");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NotInLobbyWorld));
					}
				}
				else{

					//Nachricht an den Spieler -> Der Spieler hat keine Berechtigung

					String NoPermissions = plugin.getConfig().getString("Commands.Errors.NoPermissions");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPermissions));
				}
			}
		}
		else{

			//Nachricht an den Spieler -> Kein Player

			String NoPlayer = plugin.getConfig().getString("Commands.Errors.NoPlayer");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPlayer));
		}
		return true;
	}

}
