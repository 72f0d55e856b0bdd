// Stand-in for the Bukkit server API: the server's worlds, online players, commands and listeners.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final Map<String, World> worlds = new HashMap<String, World>();
    private final List<Player> players = new ArrayList<Player>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World createWorld(String name) {
        if (!worlds.containsKey(name)) {
            worlds.put(name, new World(name));
        }
        return worlds.get(name);
    }

    /** The live list of online players. */
    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Player getPlayer(String name) {
        for (Player p : players) {
            // Only a whole name matches here, ignoring case; Bukkit's getPlayer(String) also
            // matches a name prefix.
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void addPluginCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    /** Runs a command line without its slash, as a player or the console types it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
