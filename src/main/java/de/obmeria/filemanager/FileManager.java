package de.obmeria.filemanager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    /**
     * The Prefix for console messages
     */
    public static String PREIX = "§7[§6FileManagerAPI§7]§f ";

    /**
     * File
     */
    private File file;

    /**
     * File
     * to edit / read / write the file
     *
     * @see YamlConfiguration
     */
    private YamlConfiguration configuration;

    /**
     * Path of the file relative to the plugins folder
     */
    private String FilePath;


    /**
     * Loads the configuration from the given file in the plugins folder
     *
     * @param FilePath { Directory in the Plugins folder
     *                 lol.yaml = filePath
     *                 secretbox/blockDrops.yaml = filePath }
     */

    public FileManager(String FilePath) {
        this.FilePath = FilePath;
        // Resolved against the server's working directory, so "secretbox/blockDrops.yaml" becomes
        // plugins/secretbox/blockDrops.yaml. A missing file gives an empty configuration, not an
        // exception.
        file = new File("plugins/" + FilePath);
        configuration = YamlConfiguration.loadConfiguration(file);
    }


    /**
     * File Setter / Getter
     **/
    public void setFile(File file) {
        // Only retargets later save and reload calls. The loaded configuration and FilePath stay
        // as they were.
        this.file = file;
    }

    public String getFilePath() {
        return FilePath;
    }

    public static String getPREIX() {
        return PREIX;
    }

    /**
     * File Setter / Getter
     **/
    public File getFile() {
        return file;
    }

    /**
     * Its a Core Function
     * to make default inputs a list to change by a users
     *
     * @param path    - test.example.example
     * @param message - this is an example
     */

    public void addEditableTextMessage(String path, String message) {
        // Stored with '&' so the file holds editable codes, e.g. "§aHi" is kept as "&aHi". A
        // default is written to the file only if copying defaults is on when saving.
        configuration.addDefault(path, message.replace('§', '&'));
    }

    /**
     * Its a Core Function
     * to make inputs a list to change by a users
     *
     * @param path    - test.example.example
     * @param message - this is an example
     */
    public void addTextMessage(String path, String message) {
        // Overrides any value read from the file and is written on the next save.
        configuration.set(path, message.replace('§', '&'));
    }

    /**
     * Its a Core Function
     * to get a Message and replace all & in §
     *
     * @param path - test.example.example
     * @return Return a String from the config
     */
    public String getTextMessage(String path) {
        // Reverses the stored form, so "&aHi" comes back as "§aHi". Every literal '&' is turned
        // into '§' as well. A missing path gives null, as getString does.
        String message = configuration.getString(path);
        return message == null ? null : message.replace('&', '§');
    }


    /**
     * @return the Yaml Configuration (Config file)
     */
    public YamlConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Its a copy Function
     * if this is true, the default values will be saved in the file
     *
     * @param value true or false
     */
    public void CopyDefaultsToConfig(boolean value) {
        // Must be on before saveConfig for added defaults to reach the file.
        configuration.options().copyDefaults(value);
    }

    /**
     * Its a Core Function
     * to make default inputs a list to change by a users
     *
     * @param path test.example.example
     * @param what boolean; int; string; Object; float; double
     */
    public void addEditableStuff(String path, Object what) {
        configuration.addDefault(path, what);
    }


    /**
     * Its a Core Function
     * to make inputs a list to change by a users
     *
     * @param path test.example.example
     * @param what boolean; int; string; Object; float; double default / fix
     */
    public void setFixStuff(String path, Object what) {
        configuration.set(path, what);
    }

    /**
     * saves the config if the boolean value is true
     *
     * @param value - boolean true or false
     */
    public void saveConfig(boolean value) {
        try {
            // False makes this a no-op. An IOException is rethrown unchecked, so callers see a
            // failed save.
            if (value)
                configuration.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * reload the file if the boolean value is true
     *
     * @param value - boolean true or false
     */
    public void reloadConfig(boolean value) {
        // Builds a new configuration, so earlier defaults and the copy-defaults option are gone.
        // Objects from getConfiguration then point to the old instance.
        if (value)
            this.configuration = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * @param path the string like a path in the file
     * @return the boolean at the path
     * <p>
     * if you have no boolean in the path the default value is returned
     */
    public boolean getBoolean(String path) {
        return configuration.getBoolean(path);
    }

    /**
     * @param path the string like a path in the file
     * @return the int at the path
     * <p>
     * if you have no int in the path the default value is returned
     */
    public int getInt(String path) {
        return configuration.getInt(path);
    }

    /**
     * @param path the string like a path in the file
     * @return the float at the path
     * <p>
     * if you have no float in the path the default value is returned
     */
    public float getFloat(String path) {
        // Narrows the stored double, so precision beyond float is lost.
        return (float) configuration.getDouble(path);
    }

    /**
     * @param path the string like a path in the file
     * @return the double at the path
     * <p>
     * if you have no double in the path the default value is returned
     */
    public double getBouble(String path) {
        return configuration.getDouble(path);
    }

    /**
     * @param path the string like a path in the file
     * @return the String at the path
     * <p>
     * if you have no string in the path the default value is returned
     */
    public String getString(String path) {
        return configuration.getString(path);
    }

    /**
     * @param path the string like a path in the file
     * @return the Object at the path
     * <p>
     * if you have nothing in the path
     * -> null, no error / Exception
     */
    public Object getObject(String path) {
        return configuration.get(path);
    }

    /**
     * Set the Prefix after createing a new Object
     *
     * @param prefix [ the prefix for example = Command. / SecretBox. / SendTitle. ]
     */
    public void setFile(String prefix) {
        // Writes the shared static field, so every instance and the console messages get the new
        // prefix.
        this.PREIX = prefix;
    }


}
