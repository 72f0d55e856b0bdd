/*
 * Sends a player to the lobby position stored in main.lob and restores the standard lobby hotbar,
 * survival mode and speeds. It also takes the player out of the shared Build collection that
 * CMD_build uses. Unlike /build there is no permission or world check, so the command works from
 * any world. A non-player sender only gets the NoPlayer message, and true is returned on every
 * path.
 */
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

public class CMD_lobby implements CommandExecutor{

	//Diverse Variablen werden deklariert

	private main plugin;
	
	public CMD_lobby(main plugin) {
		this.plugin = plugin; 
	}
	
	/**
	 * If the command name is not Lobby, a player sender gets no reply at all.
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
			
			if(cmd.getName().equalsIgnoreCase("Lobby")){

				//Weltname wird definiert

				World world = plugin.getServer().getWorld((String)main.lob.get("Lobby.World"));

				//Standort der Lobby wird definiert
				
				double X = main.lob.getDouble("Lobby.X");
				double Y = main.lob.getDouble("Lobby.Y");
				double Z = main.lob.getDouble("Lobby.Z");
				// Yaw and pitch are stored as doubles and narrowed to float because Location takes
				// floats, e.g. 90.0 becomes 90.0f.
				float Yaw = (float)main.lob.getDouble("Lobby.Yaw");
				float Pitch = (float)main.lob.getDouble("Lobby.Pitch");
				Location LobbyLocation = new Location(world, X, Y, Z, Yaw, Pitch);

				//Spieler wird zur Lobby teleportiert
				
				p.teleport(LobbyLocation);

				//Items werden erstellt

				p.getInventory().clear();
				// Inventory and armour are cleared first so only the lobby items remain.
				p.getInventory().setArmorContents(null);
				String TeleporterDisplayName = main.it.getString("Teleporter.DisplayName");
				String ItemsDisplayName = main.it.getString("Items.DisplayName");
				ItemStack Teleporter = new ItemStack(Material.COMPASS);
				ItemMeta TeleporterMeta = Teleporter.getItemMeta();
				// This uses the BungeeCord ChatColor, whose translateAlternateColorCodes turns &
				// codes into colour codes just as the Bukkit one does.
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
				p.getInventory().setItem(1, ShowPlayers);
				p.getInventory().setItem(7, CantUseNow);
				p.getInventory().setItem(8, Options);
				// Permission holders get the chest at 3 and the TNT at 5; others get only the
				// chest, at the middle slot 4.
				if(p.hasPermission("lobby.silentlobby")){
					p.getInventory().setItem(3, Items);
					p.getInventory().setItem(5, SilentLobby);
				}
				else{
					p.getInventory().setItem(4, Items);
				}

				//Gamemode wird gesetzt

				plugin.Build.remove(p);
				// The Build removal just above ends build mode, and for a player not in the
				// collection it changes nothing. Survival mode matters because DoubleJump only
				// launches and re-arms survival players.
				p.setGameMode(GameMode.SURVIVAL);

				//Spieler-Speed wird gesetzt

				p.setWalkSpeed(0.2F);
				p.setFlySpeed(0.2F);
				
			}
		}
		else{
			String NoPlayer = plugin.getConfig().getString("Commands.Errors.NoPlayer");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPlayer));
		}
		return true;
	}

}
