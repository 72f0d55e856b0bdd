/*
 * Replaces the normal chat broadcast with a prefixed message built separately for each recipient:
 * the chat event is cancelled, and the handler sends its own text to every online player. The
 * sender's prefix comes from the config keys Chat.Prefix1 to Chat.Prefix10, with %player% replaced
 * by the sender's name. Which prefix is used depends on the permissions named by
 * Chat.Prefix2Permission to Chat.Prefix10Permission, checked in order. Recipients held in the
 * plugin's SilentLobby collection receive nothing. Whether the message text itself goes through
 * '&' color translation depends on the sender's lobby.coloredchat permission.
 */
package de.evtero.lobby.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class EVT_PlayerChatEvent implements Listener {

	/**
	 * Plugin instance that gives access to the configuration and the SilentLobby collection; it is
	 * set once, in the constructor.
	 */
	private main plugin;
	
	public EVT_PlayerChatEvent(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onChat (PlayerChatEvent e) {
		Player p = e.getPlayer();
		// Cancelling stops the server's default broadcast, so the messages sent in the loop below
		// are the only copies players see, the sender's own copy included.
		e.setCancelled(true);
		
		
		
		// Each online player, the sender included, gets a separately built message; the sender's
		// permissions, not the recipient's, decide the prefix.
		for (Player all : Bukkit.getOnlinePlayers()) {
			// Prefix1 needs no permission and serves as the fallback; each Chat.PrefixN value must
			// exist in the config, because replace is called on it directly.
			String Prefix1 = plugin.getConfig().getString("Chat.Prefix1");
			Prefix1 = Prefix1.replace("%player%", p.getName());
			
			String Prefix2Permission = plugin.getConfig().getString("Chat.Prefix2Permission");
			String Prefix2 = plugin.getConfig().getString("Chat.Prefix2");
			Prefix2 = Prefix2.replace("%player%", p.getName());
			
			String Prefix3Permission = plugin.getConfig().getString("Chat.Prefix3Permission");
			String Prefix3 = plugin.getConfig().getString("Chat.Prefix3");
			Prefix3 = Prefix3.replace("%player%", p.getName());
			
			String Prefix4Permission = plugin.getConfig().getString("Chat.Prefix4Permission");
			String Prefix4 = plugin.getConfig().getString("Chat.Prefix4");
			Prefix4 = Prefix4.replace("%player%", p.getName());
			
			String Prefix5Permission = plugin.getConfig().getString("Chat.Prefix5Permission");
			String Prefix5 = plugin.getConfig().getString("Chat.Prefix5");
			Prefix5 = Prefix5.replace("%player%", p.getName());
			
			String Prefix6Permission = plugin.getConfig().getString("Chat.Prefix6Permission");
			String Prefix6 = plugin.getConfig().getString("Chat.Prefix6");
			Prefix6 = Prefix6.replace("%player%", p.getName());
			
			String Prefix7Permission = plugin.getConfig().getString("Chat.Prefix7Permission");
			String Prefix7 = plugin.getConfig().getString("Chat.Prefix7");
			Prefix7 = Prefix7.replace("%player%", p.getName());
			
			String Prefix8Permission = plugin.getConfig().getString("Chat.Prefix8Permission");
			String Prefix8 = plugin.getConfig().getString("Chat.Prefix8");
			Prefix8 = Prefix8.replace("%player%", p.getName());
			
			String Prefix9Permission = plugin.getConfig().getString("Chat.Prefix9Permission");
			String Prefix9 = plugin.getConfig().getString("Chat.Prefix9");
			Prefix9 = Prefix9.replace("%player%", p.getName());
			
			String Prefix10Permission = plugin.getConfig().getString("Chat.Prefix10Permission");
			String Prefix10 = plugin.getConfig().getString("Chat.Prefix10");
			Prefix10 = Prefix10.replace("%player%", p.getName());

			
			
			// A recipient in SilentLobby is skipped entirely, and since the event is cancelled
			// they see no chat at all.
			if (!(plugin.SilentLobby.contains(all))) {
				// With colored chat, color codes in the message itself are translated too
				if (p.hasPermission("lobby.coloredchat")) {
					if (p.hasPermission(Prefix2Permission)) {
						String Prefix = Prefix2;
						// Levels are only reached in sequence, so the deepest permission held
						// without a gap wins. For example, holding the Prefix2 to Prefix5
						// permissions but not Prefix6 sends Prefix5. Holding Prefix2 and Prefix4
						// but not Prefix3 sends Prefix2.
						if (p.hasPermission(Prefix3Permission)) {
							if (p.hasPermission(Prefix4Permission)) {
								if (p.hasPermission(Prefix5Permission)) {
									if (p.hasPermission(Prefix6Permission)) {
										if (p.hasPermission(Prefix7Permission)) {
											if (p.hasPermission(Prefix8Permission)) {
												if (p.hasPermission(Prefix9Permission)) {
													if (p.hasPermission(Prefix10Permission)) {
														Prefix = Prefix10;
														// The "&f " after the prefix turns the following
														// text white and adds one space before the message.
														all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
													} else {
														Prefix = Prefix9;
														all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
													}
												} else {
													Prefix = Prefix8;
													all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
												}
											} else {
												Prefix = Prefix7;
												all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
											}
										} else {
											Prefix = Prefix6;
											all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
										}
									} else {
										Prefix = Prefix5;
										all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
									}
								} else {
									Prefix = Prefix4;
									all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
								}
							} else {
								Prefix = Prefix3;
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
							}
						} else {
							Prefix = Prefix2;
							all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
						}
					} else {
						// Without Prefix2Permission no further level is checked, so Prefix1 is
						// used whatever higher permissions the sender holds.
						String Prefix = Prefix1;
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + e.getMessage()));
					}
				} else {
					// The prefix is chosen exactly as in the colored branch; only the formatting
					// of the message text differs.
					if (p.hasPermission(Prefix2Permission)) {
						String Prefix = Prefix2;
						if (p.hasPermission(Prefix3Permission)) {
							if (p.hasPermission(Prefix4Permission)) {
								if (p.hasPermission(Prefix5Permission)) {
									if (p.hasPermission(Prefix6Permission)) {
										if (p.hasPermission(Prefix7Permission)) {
											if (p.hasPermission(Prefix8Permission)) {
												if (p.hasPermission(Prefix9Permission)) {
													if (p.hasPermission(Prefix10Permission)) {
														Prefix = Prefix10;
														// Only the prefix and "&f " go through translation;
														// the message is appended afterwards, so a typed
														// "&c" stays literal text.
														all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
													} else {
														Prefix = Prefix9;
														all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
													}
												} else {
													Prefix = Prefix8;
													all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
												}
											} else {
												Prefix = Prefix7;
												all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
											}
										} else {
											Prefix = Prefix6;
											all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
										}
									} else {
										Prefix = Prefix5;
										all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
									}
								} else {
									Prefix = Prefix4;
									all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
								}
							} else {
								Prefix = Prefix3;
								all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
							}
						} else {
							Prefix = Prefix2;
							all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
						}
					} else {
						// Fallback for senders without Prefix2Permission, formatted like the other
						// uncolored lines so the message stays untranslated.
						String Prefix = Prefix1;
						all.sendMessage((ChatColor.translateAlternateColorCodes('&', Prefix + "&f ")) + e.getMessage());
					}
				}
			}
		}
	}
}
