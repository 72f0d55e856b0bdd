package de.evtero.lobby.main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stores the player's position and facing as the lobby spawn under the Lobby.* keys of the lobby
 * file, which /lobby and the listeners read.
 */
public class CMD_setlobby implements CommandExecutor{

	//Diverse Variablen werden deklariert

	private main plugin;
	
	public CMD_setlobby(main plugin) {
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
			
			if(cmd.getName().equalsIgnoreCase("SetLobby")){
				
				//Hat der Spieler die Berechtigung...
				
				if(p.hasPermission("lobby.setlobby")){

					//Standort der Lobby wird gesetzt

					Location loc = p.getLocation();
					main.lob.set("Lobby.World", loc.getWorld().getName());
					main.lob.set("Lobby.X", loc.getX());
					main.lob.set("Lobby.Y", loc.getY());
					main.lob.set("Lobby.Z", loc.getZ());
					main.lob.set("Lobby.Yaw", loc.getYaw());
					main.lob.set("Lobby.Pitch", loc.getPitch());

					//Lobby wird gespeichert

					try {
						main.lob.save(main.lobby);

						//Nachricht an den Spieler -> Lobby wurde gesetzt

						String LobbySet = plugin.getConfig().getString("Commands.SetLobby.LobbySet");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + LobbySet));
					} catch (IOException e) {
						System.err.println("[Lobby] Die Datei 'lobby.yml' konnte nicht gespeichert werden.");
						System.err.println("[Lobby] Fehler-Code: 0001");
						e.printStackTrace();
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
