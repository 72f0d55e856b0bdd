// Stand-in for the Bukkit server API: loads a FileConfiguration from YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            // Unlike Bukkit, which logs a read error and returns an empty configuration, this stub
            // throws.
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object loaded = new Yaml().load(reader);
        if (loaded instanceof Map) {
            config.root = (Map<String, Object>) plain(loaded);
        }
        return config;
    }
}
