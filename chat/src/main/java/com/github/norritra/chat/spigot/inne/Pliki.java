package com.github.norritra.chat.spigot.inne;

import com.github.norritra.chat.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Class for loading and saving plugin files.
 */

public class Pliki {

    /**
     * With false, existing files are left untouched, so only files that are absent get created.
     */
    public static void zaladuj(){

        //files main
        Main.plugin.saveResource("config.yml", false);
        Main.plugin.saveResource("messages.yml", false);

        //files funkcje
        Main.plugin.saveResource("emoji.yml", false);
        Main.plugin.saveResource("automessages.yml", false);
        Main.plugin.saveResource("badwords.yml", false);

    }

    /**
     * The name is given without an extension; "config" becomes <data folder>/config.yml.
     */
    public static File plik(String nazwa) {
        return new File(Main.plugin.getDataFolder()+"/"+nazwa+".yml");
    }

    /**
     * Method for getting YamlConfiguration from the plugin data folder (a file that is already saved in the plugin)
     * @param nazwa The name of the file you are trying to load
     * @return YamlConfiguration of the file in the plugin data folder
     */

    public static YamlConfiguration konfiguracja(String nazwa){

        // Read from disk on every call; changes to the result stay in memory until save is called.
        return YamlConfiguration.loadConfiguration(Pliki.plik(nazwa));
    }

    /**
     * Method saves a new option to config and hash.
     * @param nazwa Setting name
     * @param wartosc Setting the new value
     */

    public static void zapisConfig(String nazwa, Object wartosc){

        try {
            YamlConfiguration config = Pliki.konfiguracja("config");
            Config.getConfig().put(nazwa, wartosc);
            config.set(nazwa, wartosc);
            config.save(Pliki.plik("config"));
        } catch (IOException e){
            throw new RuntimeException(e);
        }

    }
}
