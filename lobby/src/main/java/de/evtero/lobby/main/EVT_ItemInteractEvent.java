/*
 * Handles right-clicks with the lobby hotbar items and clicks inside the menus they open.
 * onInteract picks an action by the held item's material: it toggles player hiding or the silent
 * lobby through the shared plugin.HideShow and plugin.SilentLobby collections, or it opens a menu.
 * onClick then works out which menu was clicked. The teleporter and gadget menus match by equality
 * with plugin.warpinv and plugin.extrainv, and the Specials menu matches by its title. Each of
 * these menus cancels every click. The gadget menu is built on first use and then shared by all
 * players, while the Specials menu is built anew each time it opens, because its names depend on
 * the opener's permissions.
 */
package de.evtero.lobby.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Listener for the lobby hotbar items that /lobby hands out, and for clicks in the menus they
 * open: the teleporter (plugin.warpinv), the Specials menu and the Items menu (plugin.extrainv).
 */
public class EVT_ItemInteractEvent implements Listener {

	private main plugin;

	public EVT_ItemInteractEvent(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		String Prefix = plugin.getConfig().getString("Prefix");
		Player p = e.getPlayer();

		// Only right-clicks with an item, in the lobby world and outside build mode, use the items.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem() != null
				&& p.getLocation().getWorld().getName().equalsIgnoreCase(main.lob.getString("Lobby.World")) && !plugin.Build.contains(p)) {
			// The action depends only on the material, not the display name, so any compass, blaze
			// rod, TNT, chest or ender chest held here triggers it.
			Material mat = e.getItem().getType();

			//Teleporter

			if (mat == Material.COMPASS) {
				e.setCancelled(true);
				p.openInventory(plugin.warpinv);
			}

			//Spieler verstecken / anzeigen

			else if (mat == Material.BLAZE_ROD) {
				e.setCancelled(true);
				// Being in HideShow means the player has hidden everyone; EVT_PlayerJoinEvent
				// reads the same collection to hide players who join later.
				if (!plugin.HideShow.contains(p)) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (all != p) {
							p.hidePlayer(all);
						}
					}
					plugin.HideShow.add(p);
					// The item takes the show-all name, so its label offers the reverse action on
					// the next click.
					name(e.getItem(), main.it.getString("HidePlayers.ShowAllPlayers.DisplayName"));
				} else {
					for (Player all : Bukkit.getOnlinePlayers()) {
						p.showPlayer(all);
					}
					plugin.HideShow.remove(p);
					name(e.getItem(), main.it.getString("HidePlayers.HideAllPlayers.DisplayName"));
				}
			}

			//Silent-Lobby

			else if (mat == Material.TNT) {
				e.setCancelled(true);
				// The set only tracks membership here, and each toggle sends the Enter or Leave
				// text from the config.
				if (!plugin.SilentLobby.contains(p)) {
					plugin.SilentLobby.add(p);
					String Enter = plugin.getConfig().getString("SilentLobby.Enter");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Enter));
				} else {
					plugin.SilentLobby.remove(p);
					String Leave = plugin.getConfig().getString("SilentLobby.Leave");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Leave));
				}
			}

			//Specials: Schuhe und Köpfe

			else if (mat == Material.CHEST) {
				e.setCancelled(true);
				// Twenty-seven slots are three rows of nine: boots fill slots 0 to 4 and skulls
				// fill 9 to 22. onClick recognises this menu by this exact title.
				Inventory Specials = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', main.it.getString("Items.DisplayName")));
				// Boots[i - 1] pairs with permission lobby.boots.boots + i, e.g. i = 3 puts
				// GOLD_BOOTS in slot 2 behind lobby.boots.boots3.
				Material[] Boots = { Material.LEATHER_BOOTS, Material.CHAINMAIL_BOOTS, Material.GOLD_BOOTS, Material.IRON_BOOTS, Material.DIAMOND_BOOTS };
				for (int i = 1; i <= 5; i++) {
					// Without lobby.boots.bootsN the item is shown, but named as refused.
					String Name = p.hasPermission("lobby.boots.boots" + i) ? "Boots" + i : "NoPermissionBoots";
					Specials.setItem(i - 1, name(new ItemStack(Boots[i - 1]), main.it.getString(Name + ".DisplayName")));
				}
				for (int i = 1; i <= 14; i++) {
					ItemStack Skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta SkullMeta = (SkullMeta) Skull.getItemMeta();
					// Each skull's owner and permission node come from the SkullN keys of the
					// items file, not from fixed values.
					SkullMeta.setOwner(main.it.getString("Skull" + i + ".SkullOwner"));
					Skull.setItemMeta(SkullMeta);
					String Name = p.hasPermission(main.it.getString("Skull" + i + ".Permissions")) ? "Skull" + i : "NoPermissionsSkull";
					// Skull i lands in slot i + 8, so Skull1 is at 9 and Skull14 at 22, the range
					// onClick checks.
					Specials.setItem(i + 8, name(Skull, main.it.getString(Name + ".DisplayName")));
				}
				p.openInventory(Specials);
			}

			//Items: Enderperle und Explosion

			else if (mat == Material.ENDER_CHEST) {
				e.setCancelled(true);
				// Built only while extrainv is null, then reused, so later changes to the display
				// names do not show until it is rebuilt.
				if (plugin.extrainv == null) {
					plugin.extrainv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', main.it.getString("SpecialItems.DisplayName")));
					plugin.extrainv.setItem(3, name(new ItemStack(Material.ENDER_PEARL), main.it.getString("EnderPearl.DisplayName")));
					plugin.extrainv.setItem(5, name(new ItemStack(Material.EGG), main.it.getString("Explosion.DisplayName")));
				}
				p.openInventory(plugin.extrainv);
			}
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		ItemStack Item = e.getCurrentItem();
		// Raw slots number the top menu first, so a click in the player's own inventory below gets
		// a number past the menu's size.
		int Slot = e.getRawSlot();

		//Teleporter: Klick auf einen Warp

		if (e.getInventory().equals(plugin.warpinv)) {
			e.setCancelled(true);
			// A warp fires when its stored Slot equals the raw slot, e.g. a warp saved with Slot 4
			// fires on a click in slot 4. If two warps share a slot, each one teleports in turn,
			// and the last in plugin.Warps wins.
			for (String WarpName : plugin.Warps) {
				if (Item != null && main.war.getInt(WarpName + ".Slot") == Slot) {
					// Reads the same World, X, Y, Z, Yaw and Pitch keys that TeleportUtils.save
					// writes.
					World world = Bukkit.getWorld(main.war.getString(WarpName + ".World"));
					double X = main.war.getDouble(WarpName + ".X");
					double Y = main.war.getDouble(WarpName + ".Y");
					double Z = main.war.getDouble(WarpName + ".Z");
					float Yaw = (float) main.war.getDouble(WarpName + ".Yaw");
					float Pitch = (float) main.war.getDouble(WarpName + ".Pitch");
					p.teleport(new Location(world, X, Y, Z, Yaw, Pitch));
					p.closeInventory();
				}
			}
		}

		//Items: das Gadget kommt in Slot 7

		else if (e.getInventory().equals(plugin.extrainv)) {
			e.setCancelled(true);
			if (Item != null && (Item.getType() == Material.ENDER_PEARL || Item.getType() == Material.EGG)) {
				// The chosen gadget replaces whatever /lobby put in hotbar slot 7, e.g. picking
				// the egg hands out the item that EVT_EggThrowEvent reacts to.
				p.getInventory().setItem(7, Item);
				p.closeInventory();
			}
		}

		//Specials: Schuhe und Köpfe werden angezogen, wenn der Spieler die Rechte hat

		else if (e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', main.it.getString("Items.DisplayName")))) {
			e.setCancelled(true);
			// Slot 0 to 4 maps back to lobby.boots.boots1 to 5, the same rule used when the names
			// were chosen; without the permission the click stays cancelled and nothing is worn.
			if (Slot >= 0 && Slot <= 4 && p.hasPermission("lobby.boots.boots" + (Slot + 1))) {
				p.getInventory().setBoots(Item);
				p.closeInventory();
			} else if (Slot >= 9 && Slot <= 22 && p.hasPermission(main.it.getString("Skull" + (Slot - 8) + ".Permissions"))) {
				p.getInventory().setHelmet(Item);
				p.closeInventory();
			}
		}
	}

	// Names the item with the translated text and gives it back.
	private static ItemStack name(ItemStack Item, String DisplayName) {
		// Returns the same stack, so a call can sit directly inside setItem.
		ItemMeta Meta = Item.getItemMeta();
		Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', DisplayName));
		Item.setItemMeta(Meta);
		return Item;
	}
}
