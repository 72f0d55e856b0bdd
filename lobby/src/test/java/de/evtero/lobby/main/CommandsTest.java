/*
 * Runs the plugin's commands end to end through the inherited run helper. Each script line, such
 * as "join Alex" or "Alex /lobby", acts on the server in order, and run returns what was said. The
 * tests then check that output, the yml files read through file, the static stores main.lob,
 * main.war and main.wor, and player state. Later run calls in a test depend on state left by
 * earlier ones.
 */
package de.evtero.lobby.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class CommandsTest extends ConsoleTest {

    @Test
    void enableWritesDefaultsAndDisableIsLogged() throws Exception {
        assertTrue(new File("plugins/Lobby/config.yml").exists());
        assertTrue(file("items.yml").contains("Skull14:"));
        assertTrue(out.toString("UTF-8").contains("Plugin enabled - Version: §cv1.0"));
        console.stop();
        assertTrue(out.toString("UTF-8").contains("Plugin disabled"));
    }

    @Test
    void setLobbyStoresThePlayersPlace() throws Exception {
        // The tp line gives x, y, z, yaw and pitch, so /setlobby must store 3.0 as Z and 45.0 as
        // Yaw.
        String said = run("world arena", "join Alex", "perm Alex lobby.setlobby", "Alex tp arena 1 2 3 45 10", "Alex /setlobby");
        assertTrue(said.contains("[Alex] §7[§6Lobby§7]§f Die Lobby wurde gesetzt."));
        assertTrue(file("lobby.yml").contains("World: arena"));
        assertEquals(45.0, main.lob.getDouble("Lobby.Yaw"));
        assertEquals(3.0, main.lob.getDouble("Lobby.Z"));
        assertTrue(run("join Bob", "Bob /setlobby").contains("[Bob] §7[§6Lobby§7]§f §cDazu hast du keine Rechte."));
        assertTrue(run("console /setlobby").contains("§cDieser Befehl ist nur für Spieler."));
        // Checked last, so Bob's refused call and the console's call must not have changed the
        // stored world.
        assertEquals("arena", main.lob.getString("Lobby.World"));
    }

    @Test
    void lobbyTeleportsAndHandsOutTheHotbar() throws Exception {
        // No /setlobby runs here, so the expected spot is whatever Lobby.* holds when the test
        // starts; the diamond must be wiped by the inventory clear.
        run("world arena", "join Alex", "Alex tp arena 9 9 9", "Alex give DIAMOND", "Alex /lobby");
        PlayerInventory inv = player("Alex").getInventory();
        assertEquals("world 0.5 64.0 0.5 -90.0 0.0", player("Alex").getLocation().toString());
        assertEquals(Material.COMPASS, inv.getItem(0).getType());
        assertEquals("§6Teleporter", inv.getItem(0).getItemMeta().getDisplayName());
        assertEquals(Material.CHEST, inv.getItem(4).getType());
        assertEquals(Material.SULPHUR, inv.getItem(7).getType());
        // Without lobby.silentlobby the chest sits in slot 4 and slot 5 stays empty; after the
        // permission and a second /lobby, TNT goes to 5 and the chest to 3.
        assertNull(inv.getItem(5));
        run("perm Alex lobby.silentlobby", "Alex /lobby");
        assertEquals(Material.TNT, inv.getItem(5).getType());
        assertEquals(Material.CHEST, inv.getItem(3).getType());
    }

    @Test
    void setLobbyWarpInBothForms() throws Exception {
        // The three-argument form takes its material from the held item, so Alex holds a diamond
        // before the call.
        run("join Alex", "perm Alex lobby.setwarp", "Alex give DIAMOND", "Alex hold 2");
        String said = run("Alex /setlobbywarp spawn 4 &bSpawn");
        assertTrue(said.contains("Der Warp spawn wurde gesetzt."));
        assertEquals("DIAMOND", main.war.getString("spawn.Material"));
        assertEquals(4, main.war.getInt("spawn.Slot"));
        // The four-argument form sends no confirmation, so only the stored values are checked,
        // with the display name kept untranslated.
        run("Alex /setlobbywarp arena BEACON 13 &aArena");
        assertEquals("BEACON", main.war.getString("arena.Material"));
        assertEquals("&aArena", main.war.getString("arena.DisplayName"));
        assertTrue(file("warps.yml").contains("arena:"));
    }

    @Test
    void setLobbyWarpRefusals() throws Exception {
        run("world arena", "join Alex", "join Bob", "perm Alex lobby.setwarp", "Alex hold 2");
        assertTrue(run("Alex /setlobbywarp a 4").contains("§c/setlobbywarp <Name> [Material] <Slot> <Anzeigename>"));
        // Three arguments with an empty hand: the slot parses, then the empty hand gives
        // NoMaterial.
        assertTrue(run("Alex /setlobbywarp a 4 A").contains("§cKein gültiges Material"));
        assertTrue(run("Alex /setlobbywarp a diamond 4 A").contains("§cKein gültiges Material"));
        assertTrue(run("Alex /setlobbywarp a DIAMOND x A").contains("§cDer Slot muss eine Zahl sein."));
        // With a diamond held, a non-numeric slot still fails first, because the slot is parsed
        // before the hand is checked.
        assertTrue(run("Alex give DIAMOND", "Alex /setlobbywarp a x A").contains("§cDer Slot muss eine Zahl sein."));
        assertTrue(run("Bob /setlobbywarp a DIAMOND 4 A").contains("§cDazu hast du keine Rechte."));
        assertTrue(run("Alex tp arena 0 0 0", "Alex /setlobbywarp a DIAMOND 4 A").contains("§cDu befindest dich nicht in der Lobby."));
        assertTrue(run("console /setlobbywarp a DIAMOND 4 A").contains("§cDieser Befehl ist nur für Spieler."));
        // None of the refused calls may have stored warp "a".
        assertFalse(main.war.contains("a"));
    }

    @Test
    void worldOptionsSetsSaveInvForTheCurrentWorld() throws Exception {
        run("world arena", "join Alex", "perm Alex lobby.worldoptions", "Alex tp arena 0 0 0");
        // SaveInv is stored as the string 'true' under the current world's name, here arena.
        assertTrue(run("Alex /worldoptions SaveInv true").contains("Die Einstellung wurde übernommen."));
        assertTrue(file("worldoptions.yml").contains("arena:\n  SaveInv: 'true'"));
        // A missing value and an unknown option both produce the usage text.
        assertTrue(run("Alex /worldoptions SaveInv").contains("§c/worldoptions SaveInv <true|false>"));
        assertTrue(run("Alex /worldoptions Speed true").contains("§c/worldoptions SaveInv <true|false>"));
        run("join Bob", "Bob /worldoptions SaveInv false");
        assertEquals("true", main.wor.getString("arena.SaveInv"));
    }

    @Test
    void buildTogglesBuildModeInTheLobbyOnly() throws Exception {
        run("world arena", "join Alex", "perm Alex lobby.build");
        assertTrue(run("Alex /build").contains("Du bist nun im Baumodus."));
        assertEquals(GameMode.CREATIVE, player("Alex").getGameMode());
        assertNull(player("Alex").getInventory().getItem(0));
        assertTrue(run("Alex /build").contains("Du hast den Baumodus verlassen."));
        assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
        assertEquals(Material.COMPASS, player("Alex").getInventory().getItem(0).getType());
        // /lobby removes Alex from plugin.Build, so the next /build enters build mode again
        // instead of leaving it.
        run("Alex /build", "Alex /lobby");
        assertTrue(run("Alex /build").contains("Du bist nun im Baumodus."));
        // Outside the lobby world, /build is refused even though Alex holds the permission.
        assertTrue(run("Alex tp arena 0 0 0", "Alex /build").contains("§cDu befindest dich nicht in der Lobby."));
        assertTrue(run("join Bob", "Bob /build").contains("§cDazu hast du keine Rechte."));
        assertTrue(run("console /build").contains("§cDieser Befehl ist nur für Spieler."));
    }
}
