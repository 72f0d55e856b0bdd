/*
 * Tests the lobby hotbar items, each used by holding its slot and right-clicking: compass warps,
 * blaze rod, TNT silent lobby, chest specials and ender chest gadgets. A click the plug-in cancels
 * leaves the item in its slot, because Console only moves it when the event goes through.
 */
package de.evtero.lobby.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import host.Console;

class ItemsTest extends ConsoleTest {

    @Test
    void compassOpensTheWarpsAndAClickTeleportsThere() throws Exception {
        // Alex saves a warp named spawn in menu slot 13 while standing at x 7, then walks away and
        // opens the menu.
        run("join Alex", "perm Alex lobby.setwarp", "Alex move 7 64 8", "Alex hold 0", "Alex /setlobbywarp spawn 13 &bSpawn", "Alex move 0 64 0", "Alex use");
        assertEquals(Material.COMPASS, player("Alex").getOpenInventory().getItem(13).getType());
        assertEquals("§bSpawn", player("Alex").getOpenInventory().getItem(13).getItemMeta().getDisplayName());
        // A click on another slot neither teleports nor closes the menu.
        run("Alex click 12");
        assertEquals(0.0, player("Alex").getLocation().getX());
        assertEquals(Material.COMPASS, player("Alex").getOpenInventory().getItem(13).getType());
        run("Alex click 13");
        assertEquals(7.0, player("Alex").getLocation().getX());
        assertNull(player("Alex").getOpenInventory());

        // A second host on the same plugins folder, after onDisable, shows the warp survives a
        // restart of the plug-in and is offered to a new player.
        console.stop();
        console = new Console(main.class.getClassLoader());
        run("join Bob", "Bob use");
        assertEquals("§bSpawn", player("Bob").getOpenInventory().getItem(13).getItemMeta().getDisplayName());
    }

    @Test
    void blazeRodHidesAndShowsAllPlayers() throws Exception {
        run("join Alex", "join Bob", "Alex hold 1", "Alex use");
        assertFalse(player("Alex").canSee(player("Bob")));
        assertEquals("§6Alle Spieler anzeigen", player("Alex").getItemInHand().getItemMeta().getDisplayName());
        run("Alex use");
        assertTrue(player("Alex").canSee(player("Bob")));
        assertEquals("§6Alle Spieler verstecken", player("Alex").getItemInHand().getItemMeta().getDisplayName());
    }

    @Test
    void tntTogglesTheSilentLobby() throws Exception {
        // Messages the plug-in sends to a player print as "[name] ..."; each use of the TNT in
        // slot 5 toggles the silent lobby.
        run("join Alex", "perm Alex lobby.silentlobby", "Alex /lobby", "Alex hold 5");
        assertTrue(run("Alex use").contains("[Alex] §7[§6Lobby§7]§f Du bist nun in der Silent-Lobby."));
        assertTrue(run("Alex use").contains("[Alex] §7[§6Lobby§7]§f Du hast die Silent-Lobby verlassen."));
        // Bob's first line fails because he is not online yet; after joining, his chat reaches
        // Alex, who has left the silent lobby.
        assertTrue(run("Bob chat x", "join Bob", "Bob chat x").contains("[Alex] §7Bob"));
    }

    @Test
    void chestOpensTheSpecialsAndPermittedOnesAreWorn() throws Exception {
        run("join Alex", "perm Alex lobby.boots.boots2", "perm Alex lobby.skulls.skull4", "Alex hold 4", "Alex use");
        Player alex = player("Alex");
        assertEquals("§6Specials", alex.getOpenInventory().getName());
        assertEquals("§cLove-Schuhe", alex.getOpenInventory().getItem(1).getItemMeta().getDisplayName());
        assertEquals("§cKeine Rechte.", alex.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals("Gronkh", ((SkullMeta) alex.getOpenInventory().getItem(12).getItemMeta()).getOwner());
        assertEquals("§cKeine Rechte.", alex.getOpenInventory().getItem(11).getItemMeta().getDisplayName());
        // Clicks on items without rights are cancelled, so nothing is worn and the slot keeps its
        // item.
        run("Alex click 11", "Alex click 0");
        assertNull(alex.getInventory().getHelmet());
        assertNull(alex.getInventory().getBoots());
        assertEquals(Material.SKULL_ITEM, alex.getOpenInventory().getItem(11).getType());
        run("Alex click 12");
        assertEquals("§5Gronkh", alex.getInventory().getHelmet().getItemMeta().getDisplayName());
        run("Alex use", "Alex click 1");
        assertEquals(Material.CHAINMAIL_BOOTS, alex.getInventory().getBoots().getType());
        assertNull(alex.getOpenInventory());
    }

    @Test
    void enderChestGadgetsGoToSlotSevenAndWork() throws Exception {
        // Slot 8 is the ender chest; clicking gadget 3 puts the ender pearl into hotbar slot 7.
        run("join Alex", "Alex hold 8", "Alex use");
        assertEquals("§6Items", player("Alex").getOpenInventory().getName());
        run("Alex click 3", "Alex hold 7");
        assertEquals("§6Enderperle", player("Alex").getItemInHand().getItemMeta().getDisplayName());
        run("Alex throw");
        assertTrue(player("Alex").toString().contains("rides: ENDER_PEARL"));

        run("Alex hold 8", "Alex use", "Alex click 5", "Alex hold 7");
        assertEquals(Material.EGG, player("Alex").getItemInHand().getType());
        // Gadget 5 is the egg, which Console lands ten blocks along the look: at lobby x 0.5 with
        // yaw -90 the direction is (1, 0, 0), so x 0.5 + 10 = 10.5.
        assertTrue(run("Alex throw").contains("[world] explosion at 10.50 64.00 0.50, power 0.0"));
        Egg egg = new Egg(player("Alex").getLocation(), player("Alex"));
        // Firing the egg event by hand with hatching true avoids Console's one-in-eight draw: in
        // the lobby world hatching is turned off, in another world it is left on.
        assertFalse(Bukkit.getPluginManager().callEvent(new PlayerEggThrowEvent(player("Alex"), egg, true)).isHatching());
        Location arena = new Location(Bukkit.getServer().createWorld("arena"), 0, 0, 0, 0, 0);
        run("Alex tp arena 0 0 0");
        assertTrue(Bukkit.getPluginManager().callEvent(new PlayerEggThrowEvent(player("Alex"), new Egg(arena, player("Alex")), true)).isHatching());
    }
}
