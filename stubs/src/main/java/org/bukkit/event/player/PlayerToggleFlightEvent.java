// Stand-in for the Bukkit server API: a player who pressed jump twice to start or stop flying.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent {
    public PlayerToggleFlightEvent(Player player) {
        super(player);
    }
}
