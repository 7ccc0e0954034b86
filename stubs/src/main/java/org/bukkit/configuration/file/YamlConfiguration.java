// Stand-in for the server's API: a YAML configuration, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    /**
     * A missing, unreadable or unparsable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        // A file that does not parse, or whose top level is not a map, is silently empty here,
        // while Bukkit logs an error for it.
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Object loaded = new Yaml().load(reader);
            if (loaded instanceof Map)
                configuration.values = section((Map<?, ?>) loaded);
        } catch (Exception e) {
            // stays empty
        }
        return configuration;
    }

    /**
     * A deep copy with every key as a string
     */
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        map.forEach((key, value) -> copy.put(String.valueOf(key), value instanceof Map ? section((Map<?, ?>) value) : value));
        return copy;
    }

    /**
     * @param path dotted: test.example.example is key example in section example in section test
     */
    private static Object find(Object section, String path) {
        int dot = path.indexOf('.');
        Object value = section instanceof Map ? ((Map<?, ?>) section).get(dot < 0 ? path : path.substring(0, dot)) : null;
        return dot < 0 || value == null ? value : find(value, path.substring(dot + 1));
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> section, String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0)
            section.put(path, value);
        else
            put((Map<String, Object>) section.compute(path.substring(0, dot),
                    (key, child) -> child instanceof Map ? child : new LinkedHashMap<>()), path.substring(dot + 1), value);
    }

    /**
     * Adds the defaults that the values lack, keeping the values.
     */
    @SuppressWarnings("unchecked")
    private static void fill(Map<String, Object> values, Map<String, Object> defaults) {
        defaults.forEach((key, value) -> {
            Object old = values.putIfAbsent(key, value);
            if (old instanceof Map && value instanceof Map)
                fill((Map<String, Object>) old, (Map<String, Object>) value);
        });
    }

    /**
     * A null value is stored under the key, whereas Bukkit's set removes the key.
     */
    public void set(String path, Object value) {
        put(values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        // A value that is not a string gives null here, while Bukkit returns its toString().
        return get(path) instanceof String value ? value : null;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0.0;
    }

    public Options options() {
        return new Options();
    }

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    /**
     * Writes block-style YAML in UTF-8, making missing parent folders.
     */
    public void save(File file) throws IOException {
        Map<String, Object> saved = section(values);
        if (copyDefaults)
            fill(saved, defaults);
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            // An empty map is written as "{}", where Bukkit writes an empty file.
            new Yaml(options).dump(saved, writer);
        }
    }
}
