/*
 * Resolves and loads the plugin's YAML files in its data folder, copies the bundled defaults there
 * on startup, and writes single options back to config.yml.
 */
package com.github.norritra.chat.inne;

import static com.github.norritra.chat.Main.plugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Pliki {

    public static void zaladuj() {
        // With false, a file already in the data folder is left unchanged.
        plugin.saveResource("config.yml", false);
        plugin.saveResource("messages.yml", false);
        plugin.saveResource("emoji.yml", false);
        plugin.saveResource("automessages.yml",false);
        plugin.saveResource("badwords.yml", false);
    }

    // metoda, która zwraca plik
    public static File plik(String nazwa) {
        return new File(plugin.getDataFolder() + "/" + nazwa + ".yml");
    }

    public static YamlConfiguration konfiguracja (String nazwa) {
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }

    public static void zapisConfig(String nazwa, Object wartosc) {
        try {
            // Changes the instance held by Config and saves the whole file, so Config.zaladuj must
            // have run first.
            Config.getConfig().set(nazwa, wartosc);
            Config.getConfig().save(plik("config"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
