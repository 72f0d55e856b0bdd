package de.evtero.lobby.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps the lobby warps: reads them from the warps file into plugin.Warps, builds the teleporter
 * menu plugin.warpinv with one item per warp at its slot, and stores new warps.
 */
public class TeleportUtils {

	private static main plugin;

	public TeleportUtils(main plugin) {
		TeleportUtils.plugin = plugin;

		//Teleporter-Menü wird erstellt

		String Title = ChatColor.translateAlternateColorCodes('&', main.it.getString("Teleporter.DisplayName"));
		plugin.warpinv = Bukkit.createInventory(null, 54, Title);
		for(String WarpName : main.war.getKeys(false)){
			addWarp(WarpName);
		}
	}

	public static void save(String WarpName, Material mat, int Slot, Location loc, String DisplayName) {

		//Warp wird in die Datei geschrieben

		main.war.set(WarpName + ".World", loc.getWorld().getName());
		main.war.set(WarpName + ".X", loc.getX());
		main.war.set(WarpName + ".Y", loc.getY());
		main.war.set(WarpName + ".Z", loc.getZ());
		main.war.set(WarpName + ".Yaw", loc.getYaw());
		main.war.set(WarpName + ".Pitch", loc.getPitch());
		main.war.set(WarpName + ".Material", mat.name());
		main.war.set(WarpName + ".Slot", Slot);
		main.war.set(WarpName + ".DisplayName", DisplayName);
		try {
			main.war.save(main.warps);
		} catch (IOException e) {
			System.err.println("[Lobby] Die Datei 'warps.yml' konnte nicht gespeichert werden.");
			System.err.println("[Lobby] Fehler-Code: 0002");
			e.printStackTrace();
		}
		addWarp(WarpName);
	}

	// Puts the warp's item, its material named with its display name, into the menu at its slot.
	private static void addWarp(String WarpName) {
		if(!plugin.Warps.contains(WarpName)){
			plugin.Warps.add(WarpName);
		}
		ItemStack Warp = new ItemStack(Material.valueOf(main.war.getString(WarpName + ".Material")));
		ItemMeta WarpMeta = Warp.getItemMeta();
		WarpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.war.getString(WarpName + ".DisplayName")));
		Warp.setItemMeta(WarpMeta);
		plugin.warpinv.setItem(main.war.getInt(WarpName + ".Slot"), Warp);
	}
}
