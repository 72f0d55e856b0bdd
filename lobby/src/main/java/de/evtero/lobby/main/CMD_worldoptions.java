package de.evtero.lobby.main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets per-world options in the worldoptions file. Only SaveInv is handled, always for the world
 * the player is standing in.
 */
public class CMD_worldoptions implements CommandExecutor{

	//Diverse Variablen werden deklariert

	private main plugin;
	
	public CMD_worldoptions(main plugin) {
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
			
			if(cmd.getName().equalsIgnoreCase("WorldOptions")){

				//Hat der Spieler die Berechtigung...

				if(p.hasPermission("lobby.worldoptions")){

					//Sind die Argumente richtig?

					if(args.length == 2){

						//Ist das erste Argument das richtige?

						if(args[0].equalsIgnoreCase("SaveInv") || args[0].equalsIgnoreCase("SaveInventory")){

							//Das Argument wird definiert

							String State = args[1];
							// The key is the current world's name plus ".SaveInv", so no other
							// world can be targeted from here.
							String WorldName = p.getLocation().getWorld().getName();

							//Einstellungen werden geändert

							main.wor.set(WorldName + ".SaveInv", State);
							
							//Einstellungen werden gespeichert

							try {
								// The player gets Applied only after the file write succeeds. On
								// IOException the value stays changed in memory, and only the
								// console is told.
								main.wor.save(main.worldoptions);
								System.out.println("[Lobby] Die Einstellung SaveInv wurde für die Welt " + WorldName + " auf den Wert " + State + " gesetzt.");

								//Nachricht an den Spieler -> Einstellungen wurden geändert

								String Applied = plugin.getConfig().getString("Commands.WorldOptions.Applied");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Applied));
							} catch (IOException e) {
								System.err.println("[Lobby] Mindestens eine Datei konnte nicht gespeichert werden.");
								System.err.println("[Lobby] Fehler-Code: 0005");
								e.printStackTrace();
							}
						}
						else{

							//Nachricht an den Spieler -> Richtige Nutzung

							String Usage = plugin.getConfig().getString("Commands.WorldOptions.Usage");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Usage));
						}
					}
					else{

						//Nachricht an den Spieler -> Richtige Nutzung

						String Usage = plugin.getConfig().getString("Commands.WorldOptions.Usage");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Usage));
					}
				}
			}
		}
		// Returns true on every path, including the permission refusal, which sends no message.
		return true;
	}
}
