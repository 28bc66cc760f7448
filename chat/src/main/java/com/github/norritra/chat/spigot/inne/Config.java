/*
 * Loads config.yml into a static map through Braki, which also adds any missing default options.
 * After that, zaladuj creates the Bungee add-on when the Bungee option is true.
 */
package com.github.norritra.chat.spigot.inne;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.Dodatki.D_Bungee;

import java.util.HashMap;
import java.util.logging.Level;

/**
 * Class for loading and managing the config.yml file.
 */
public class Config {

    private static HashMap<String, Object> config = new HashMap<>();

    public static void zaladuj(){

        sprawdzAktualnyConfig();

        // The cast needs a Boolean stored under Bungee, which the merge with the bundled defaults
        // supplies.
        if((boolean) config.get("Bungee")){
            Main.bungee = new D_Bungee();
        }

    }

    private static void sprawdzAktualnyConfig(){

        Main.plugin.getLogger().log(Level.INFO, "I check if there are any missing messages in the config.yml");
        Braki braki = new Braki("config");
        config = braki.getHashMapa();

    }

    public static HashMap<String, Object> getConfig() {
        return config;
    }
}
