/*
 * When the langimport option of config.yml asks for it, replaces messages.yml once with a bundled
 * translation and then sets the option back to default. It reads Config, so Config.zaladuj must
 * have run first.
 */
package com.github.norritra.chat.inne;

import static com.github.norritra.chat.Main.plugin;
import static com.github.norritra.chat.inne.Pliki.plik;
import static com.github.norritra.chat.inne.Pliki.zapisConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.YamlConfiguration;

public class Jezyk {

    public static void ustawJezyk() {
        try {
            String lang = Config.getConfig().getString("langimport");

            if (!lang.equalsIgnoreCase("default")) {
                plugin.getLogger().info("I am setting new messages.yml..");
                if (lang.equalsIgnoreCase("eng")) {
                    // For eng, the bundled messages.yml overwrites the server's copy.
                    plugin.saveResource("messages.yml", true);
                } else {
                    // Any other value picks the bundled resource messages-<lang>.yml, which is
                    // parsed and written out as messages.yml; an unknown language only logs a
                    // message.
                    InputStream zasob = plugin.getResource("messages-" + lang + ".yml");
                    if (zasob != null) {
                        InputStreamReader czytnik = new InputStreamReader(zasob);
                        YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(czytnik);
                        czytnik.close();
                        zapisMoj.save(plik("messages"));
                        plugin.getLogger().info("New language set successfully!");
                    } else {
                        plugin.getLogger().info("This language does not exist in the database!");
                    }
                }
            }

            // The reset to default also happens after an unknown language, so later loads do not
            // overwrite edits to messages.yml again.
            zapisConfig("langimport", "default");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
