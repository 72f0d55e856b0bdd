/*
 * Tests the plug-in's player listeners: chat ranks and colours, silent joins and quits, per-world
 * inventories kept in main.pi, the double jump, and sending players back to the lobby point.
 */
package de.evtero.lobby.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlayerEventsTest extends ConsoleTest {

    @Test
    void chatGivesTheRankOnTheLadderAndSkipsSilentLobbyMembers() throws Exception {
        // Alex holds four prefix permissions but only one rank shows; Cleo enters the silent lobby
        // with the TNT.
        run("join Alex", "join Bob", "join Cleo", "perm Alex lobby.chat.prefix2", "perm Alex lobby.chat.prefix3",
                "perm Alex lobby.chat.prefix4", "perm Alex lobby.chat.prefix6", "perm Cleo lobby.silentlobby", "Cleo /lobby", "Cleo hold 5", "Cleo use");
        String said = run("Alex chat hi &cdu");
        assertTrue(said.contains("[Bob] §5YouTuber §8| §5Alex §8»§f hi &cdu"));
        assertTrue(said.contains("[Alex] §5YouTuber"));
        // Console prints "<Alex>" only for an uncancelled chat event, so its absence shows the
        // plug-in cancels it and sends its own line to each receiver, skipping Cleo.
        assertFalse(said.contains("[Cleo]"));
        assertFalse(said.contains("<Alex>"));
        assertTrue(run("Bob chat hi &cdu").contains("[Alex] §7Bob §8»§f hi &cdu"));
        assertTrue(run("perm Bob lobby.coloredchat", "Bob chat hi &cdu").contains("[Alex] §7Bob §8»§f hi §cdu"));
    }

    @Test
    void joinIsSilentHiddenFromHidersAndSentToTheLobby() throws Exception {
        // Alex hides everyone with the blaze rod before Bob joins, so Bob must be hidden on
        // arrival too.
        run("world arena", "join Alex", "Alex hold 1", "Alex use");
        String said = run("join Bob");
        // Console's say prints nothing for a null or empty message, so the plug-in cleared the
        // join message.
        assertFalse(said.contains("joined the game"));
        assertFalse(player("Alex").canSee(player("Bob")));
        // Console spawns players at 0 64 0 with yaw 0; this is the lobby.yml point.
        assertEquals("world 0.5 64.0 0.5 -90.0 0.0", player("Bob").getLocation().toString());
        assertEquals(Material.COMPASS, player("Bob").getInventory().getItem(0).getType());
    }

    @Test
    void quitSavesTheInventoryOfASaveInvWorld() throws Exception {
        run("world arena", "world farm", "join Alex", "perm Alex *", "Alex tp arena 0 70 0", "Alex /worldoptions SaveInv true",
                "Alex give DIAMOND", "Alex tp farm 0 70 0", "Alex give STONE");
        String id = player("Alex").getUniqueId().toString();
        assertFalse(run("quit Alex").contains("left the game"));
        assertFalse(main.pi.contains(id + ".farm.Items.0"));
        assertEquals("false", main.wor.getString("farm.SaveInv"));
        run("join Alex", "Alex tp arena 0 70 0", "Alex give DIAMOND", "Alex give STONE", "quit Alex");
        // Items are stored under uuid, world and slot number, here the arena's slot 0.
        assertTrue(file("playeritems.yml").contains("arena:\n    Items:\n      '0':\n        type: DIAMOND"));
        assertEquals(Material.STONE, main.pi.getItemStack(id + ".arena.Items.1").getType());
    }

    @Test
    void aFailedQuitSaveSendsThePlayerToTheLobbyWorld() throws Exception {
        run("world arena", "join Alex", "perm Alex *", "Alex tp arena 0 70 0", "Alex /worldoptions SaveInv true");
        // A folder where playeritems.yml should be makes saving fail; the player is looked up
        // first because quit removes them from the online list.
        new File("plugins/Lobby/playeritems.yml").mkdirs();
        Player alex = player("Alex");
        assertTrue(run("quit Alex").contains("Fehler-Code: 0003"));
        assertEquals("world", alex.getWorld().getName());
    }

    @Test
    void teleportSwapsThePerWorldInventories() throws Exception {
        run("world arena", "join Alex", "perm Alex *", "Alex tp arena 0 70 0", "Alex /worldoptions SaveInv true",
                "Alex give DIAMOND", "Alex tp world 0 64 0");
        // Back in the lobby world the lobby items return and the arena inventory is stored.
        assertEquals(Material.COMPASS, player("Alex").getInventory().getItem(0).getType());
        assertEquals(Material.DIAMOND, main.pi.getItemStack(player("Alex").getUniqueId() + ".arena.Items.0").getType());
        run("Alex tp arena 0 70 0");
        assertEquals(Material.DIAMOND, player("Alex").getInventory().getItem(0).getType());
        assertNull(player("Alex").getInventory().getItem(1));
        assertFalse(player("Alex").getAllowFlight());
    }

    @Test
    void doubleJumpLaunchesAlongTheLookDirection() throws Exception {
        run("join Alex", "Alex move 1 64 0");
        assertTrue(player("Alex").getAllowFlight());
        run("Alex fly");
        // The lobby yaw of -90 looks along +x, so the launch shows on x and y only; using the jump
        // takes flight away, so Console refuses the next one.
        assertTrue(player("Alex").toString().contains("velocity (2.00, 1.20, 0.00)"));
        assertFalse(player("Alex").getAllowFlight());
        assertTrue(run("Alex fly").contains("may not fly"));
        run("Alex move 1 65 0", "Alex fly", "Alex move 3 66 0");
        assertTrue(run("Alex fly").contains("may not fly"));
    }

    @Test
    void arrivingInTheLobbyWorldOrFallingSendsToTheLobby() throws Exception {
        run("world arena", "join Alex", "Alex tp arena 0 70 0", "Alex tp world 30 64 30");
        assertEquals("world 0.5 64.0 0.5 -90.0 0.0", player("Alex").getLocation().toString());
        // Falling to y -1 sends the player back to the lobby point; y 5 does not, and build mode
        // turns this off.
        run("Alex move 3 -1 3");
        assertEquals("world 0.5 64.0 0.5 -90.0 0.0", player("Alex").getLocation().toString());
        run("Alex move 3 5 3");
        assertEquals(5.0, player("Alex").getLocation().getY());
        run("perm Alex lobby.build", "Alex /build", "Alex move 3 -1 3");
        assertEquals(-1.0, player("Alex").getLocation().getY());
    }
}
