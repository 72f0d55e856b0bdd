// Stand-in for the Bukkit server API: the base of a plug-in, its plugin.yml, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private final PluginDescriptionFile description;
    private FileConfiguration config;

    /** Reads plugin.yml from the plug-in's own jar and declares its commands to the server. */
    public JavaPlugin() {
        description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            getServer().addPluginCommand(new PluginCommand(command.getKey(), usage == null ? null : usage.toString()));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    /** The command if plugin.yml declares it, else null. */
    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    /** plugins/NAME/config.yml, over the jar's config.yml as defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
            InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    /** Writes the jar's config.yml only where the plug-in has none yet. */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
