/*
 * Starts and stops the chat plugin on a Bukkit server. On enable it publishes itself through a
 * static field, records whether PlaceholderAPI and LuckPerms are installed, wires the dchat
 * command and tab completer, registers the chat listeners and then calls Ladowanie.zaladuj. On
 * disable it calls Ladowanie.wyladuj and closes the proxy channel when a D_Bungee instance is
 * present.
 */
package com.github.norritra.chat;

import com.github.norritra.chat.spigot.Dodatki.D_Bungee;
import com.github.norritra.chat.spigot.Dodatki.D_LuckPerms;
import com.github.norritra.chat.spigot.event.E_Listeners;
import com.github.norritra.chat.spigot.inne.Ladowanie;
import com.github.norritra.chat.spigot.komenda.GlownaKomenda;
import com.github.norritra.chat.spigot.komenda.Tabowanie;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Flags read by the chat listener to decide whether PlaceholderAPI and LuckPerms calls may be
     * made at all.
     */
    public static boolean pAPI = false;
    public static boolean lpAPI = false;
    public static Main plugin;

    public static D_Bungee bungee;

    @Override
    public void onEnable() {
        // Set before anything else, because the command wiring below and other classes reach the
        // plugin through this static field.
        plugin = this;

        if (sprawdzCzyJestPlugin("PlaceholderAPI")) {
            pAPI = true;
        }
        // The LuckPerms hook is created only here, so D_LuckPerms.api is usable only while lpAPI
        // is true.
        if(sprawdzCzyJestPlugin("LuckPerms")) {
            lpAPI = true;
            new D_LuckPerms();
        }
        // Bukkit returns null from getCommand when dchat is not declared in the plugin descriptor,
        // which would abort enabling here.
        plugin.getCommand("dchat").setExecutor(new GlownaKomenda());
        plugin.getCommand("dchat").setTabCompleter(new Tabowanie());
        getServer().getPluginManager().registerEvents(new E_Listeners(), plugin);

        Ladowanie.zaladuj();

        plugin.getLogger().log(Level.INFO, "Plugin successfully turned on!");
    }

    @Override
    public void onDisable() {
        Ladowanie.wyladuj();
        // Null-checked because the proxy link is optional.
        if (bungee != null) {
            bungee.wylacz();
        }
        plugin.getLogger().log(Level.INFO, "Plugin successfully turned off!");
    }

    private boolean sprawdzCzyJestPlugin(String nazwa) {
        if (getServer().getPluginManager().getPlugin(nazwa) != null)
            return true;

        return false;
    }
}
