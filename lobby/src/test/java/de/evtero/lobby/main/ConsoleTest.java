/*
 * Base of the lobby tests: each test starts on an empty plugins folder holding only lobby.yml,
 * with standard output and error captured in one buffer and a Console host running the plug-in.
 * Tests drive players through run, then check the printed text, the players and the files.
 */
package de.evtero.lobby.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import host.Console;

/** Starts the console host on fresh plugins/Lobby files, with the plug-in loaded as the host loads it. */
abstract class ConsoleTest {
    /**
     * The lobby point tests expect players to be sent to, read back as "world 0.5 64.0 0.5 -90.0
     * 0.0"; yaw -90 looks along +x.
     */
    static final String LOBBY = "Lobby:\n  World: world\n  X: 0.5\n  Y: 64.0\n  Z: 0.5\n  Yaw: -90.0\n  Pitch: 0.0\n";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream stdout = System.out, stderr = System.err;
    Console console;

    @BeforeEach
    void start() throws Exception {
        // Children go first because File.delete removes only empty folders, so saved items and
        // warps never leak from one test into the next.
        delete(new File("plugins"));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Must follow setOut so errors land in the same buffer.
        System.setErr(System.out);
        new File("plugins/Lobby").mkdirs();
        Files.write(new File("plugins/Lobby/lobby.yml").toPath(), LOBBY.getBytes(StandardCharsets.UTF_8));
        console = new Console(main.class.getClassLoader());
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
        System.setErr(stderr);
    }

    /** Runs the console lines and gives what they printed to standard output and error. */
    String run(String... lines) throws UnsupportedEncodingException {
        out.reset();
        for (String line : lines) {
            console.handle(line);
        }
        return out.toString("UTF-8");
    }

    static Player player(String name) {
        return Bukkit.getServer().getPlayer(name);
    }

    static String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File("plugins/Lobby", name).toPath()), StandardCharsets.UTF_8);
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }
}
