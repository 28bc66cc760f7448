package com.github.norritra.chat.spigot.inne;

import com.github.norritra.chat.Main;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.YamlConfiguration;

public class Jezyk {

    /**
     * Checks if the import-language option in the config.yml is on.
     * If so, and if it is on "default", it does nothing, the default messages.yml will be used.
     * Otherwise, it checks if the language exists directly in the plugin, if so, it saves it as messages.yml.
     * Otherwise, a message with information is printed on the server.
     * Or if the value is "eng" saves the default English language
     */

    public static void ustawJezyk(){

        try {
            YamlConfiguration config = Pliki.konfiguracja("config");

            // "langimport" must be present in config.yml; if it is null, equalsIgnoreCase throws.
            String lang = config.getString("langimport");

            if (!lang.equalsIgnoreCase("default")) {

                Main.plugin.getLogger().info("I am setting new messages.yml..");

                if (lang.equalsIgnoreCase("eng")) {
                    // Overwrites messages.yml with the bundled English file, discarding any edits
                    // made on the server.
                    Main.plugin.saveResource("messages.yml", true);
                } else {

                    // Looks for a bundled resource named after the value, e.g. "pl" looks for
                    // messages-pl.yml.
                    InputStream zasob = Main.plugin.getResource("messages-" + lang + ".yml");
                    if (zasob != null) {
                        InputStreamReader czytnik = new InputStreamReader(zasob);
                        YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(czytnik);
                        czytnik.close();
                        zapisMoj.save(Pliki.plik("messages"));
                        Main.plugin.getLogger().info("New language set successfully!");
                    } else {
                        Main.plugin.getLogger().info("This language does not exist in the database!");
                    }
                }
            }

            // Always reset, even for an unknown language, so an import runs on only one startup.
            // This writes into Config's map, so Config must already be loaded.
            Pliki.zapisConfig("langimport", "default");
        } catch (IOException e){
            throw new RuntimeException(e);
        }

    }
}
