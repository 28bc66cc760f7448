/*
 * Holds the loaded config.yml and the chat format read from it. zaladuj must run before getConfig
 * or getFormatWiadomosci return anything but null.
 */
package com.github.norritra.chat.inne;

import static com.github.norritra.chat.Main.plugin;
import static com.github.norritra.chat.inne.Pliki.konfiguracja;
import static com.github.norritra.chat.inne.Pliki.plik;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    private static YamlConfiguration config;

    private static String formatWiadomosci;

    public static void zaladuj() {
        config = konfiguracja("config");
        sprawdzAktualnyConfig();
        // ChatFormat is read after the missing-key check, so a default added just now counts.
        formatWiadomosci = config.getString("ChatFormat");
    }

    private static void sprawdzAktualnyConfig() {
        plugin.getLogger().log(Level.INFO,"I check if there are any missing messages in the config.yml");
        ArrayList<String> domyslne = Braki.listaWiadomosci("Domyslne config");
        ArrayList<String> gracza = Braki.listaWiadomosci(plik("config").getAbsolutePath());
        // When keys were added, the file on disk has changed, so it is loaded again; otherwise the
        // copy read in zaladuj is kept.
        if (Braki.sprawdzCzySaBraki(domyslne, gracza, "config") > 0)
            config = konfiguracja("config");
    }

    /**
     * Returns the field itself, so Pliki.zapisConfig edits the same object other callers see.
     */
    public static YamlConfiguration getConfig() {
        return config;
    }

    public static String getFormatWiadomosci() {
        return formatWiadomosci;
    }
}
