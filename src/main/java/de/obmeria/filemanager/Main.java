/*
 * Announces the plugin's enable and disable on the server console, prefixing each message with the
 * shared, changeable static prefix from FileManager.
 */
package de.obmeria.filemanager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        // The prefix is read at each call, so a value set through FileManager.setFile(String)
        // appears here.
        Bukkit.getConsoleSender().sendMessage(FileManager.PREIX + "§aThe API has been enabled!");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(FileManager.PREIX + "§4The API has been disabled!");
    }
}
