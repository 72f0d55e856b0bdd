/*
 * Tests that the lobby world blocks damage, dropping, picking up and inventory clicks, while build
 * mode and other worlds let them through; Console prints a result line for each, so the tests read
 * those lines.
 */
package de.evtero.lobby.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class ProtectionTest extends ConsoleTest {

    @Test
    void inTheLobbyNothingIsHurtDroppedPickedUpOrMoved() throws Exception {
        run("world arena", "join Alex", "join Bob", "Bob tp arena 0 0 0");
        assertFalse(run("Alex damage FALL").contains("took"));
        assertFalse(run("Alex hit Bob").contains("took"));
        assertTrue(run("Alex drop").contains("Alex could not drop COMPASS"));
        assertTrue(run("Alex pickup DIAMOND").contains("Alex could not pick up DIAMOND"));
        // With no menu open the click targets Alex's own inventory and, being cancelled, leaves
        // the compass in slot 0.
        run("Alex click 0");
        assertEquals(Material.COMPASS, player("Alex").getInventory().getItem(0).getType());
    }

    @Test
    void buildModeAndOtherWorldsAreLetThrough() throws Exception {
        run("world arena", "join Alex", "join Bob", "perm Alex lobby.build", "Alex /build", "Alex give COMPASS", "Alex give STONE");
        assertTrue(run("Alex drop").contains("Alex dropped COMPASS"));
        assertTrue(run("Alex pickup DIAMOND").contains("Alex picked up DIAMOND"));
        // A hotbar slot moves to the first empty slot from 9 on.
        assertTrue(run("Alex click 1").contains("Alex moved STONE to slot 9"));
        run("Alex tp arena 0 0 0", "Bob tp arena 0 0 0");
        assertTrue(run("Alex damage FALL").contains("[Alex] took 1.0 damage (FALL)"));
        assertTrue(run("Alex hit Bob").contains("[Bob] took 1.0 damage (ENTITY_ATTACK)"));
        assertTrue(run("Alex give STONE", "Alex drop").contains("Alex dropped STONE"));
    }
}
