/*
 * Keeps emotes as a map from trigger text to replacement text. The map is filled from the emojis
 * section of emoji.yml at load and written back at unload. The add, remove and list methods change
 * or show the map and return the matching messages.yml text.
 */
package com.github.norritra.chat.komenda;

import static com.github.norritra.chat.Main.plugin;
import static com.github.norritra.chat.inne.Pliki.konfiguracja;
import static com.github.norritra.chat.inne.Pliki.plik;

import com.github.norritra.chat.inne.Wiadomosci;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Emotki {
    static HashMap<String, String> emotki = new HashMap<String,String>();

    public static String dodaj(String tekst, String emotka) {
        // An existing trigger is never overwritten; the error text is returned instead.
        if (!emotki.containsKey(tekst)){
            emotki.put(tekst, emotka);
            return Wiadomosci.wiad("command-addemoji");
        }
        return Wiadomosci.wiad("command-addemoji-error");
    }

    public static String usun(String tekst) {
        if (emotki.containsKey(tekst)){
            emotki.remove(tekst);
            return Wiadomosci.wiad("command-removeemoji");
        }
        return Wiadomosci.wiad("command-removeemoji-error");
    }

    public static String lista() {
        String tekst = Wiadomosci.wiad("command-listemojis") + "\n";
        // HashMap order is not defined, so the listed order is not guaranteed.
        for (String emotka : emotki.keySet()){
            tekst+=Wiadomosci.wiad("command-emoji-format")
                    .replace("{emoji-text}", emotka)
                    .replace("{emoji-replace}",emotki.get(emotka)) + "\n";
        }

        return tekst;
    }

    public static void zaladuj() {
        YamlConfiguration zapis = konfiguracja("emoji");

        plugin.getLogger().info("Loading emojis");
        // sekcja znika z pliku, gdy zapisano pustą listę emotek
        ConfigurationSection sekcja = zapis.getConfigurationSection("emojis");
        if (sekcja != null) {
            // Entries are added to the map without clearing it first, so anything already held
            // stays.
            for (String tekst : sekcja.getKeys(false)) {
                String emotka = zapis.getString("emojis." + tekst);
                emotki.put(tekst,emotka);
            }
        }
        plugin.getLogger().info("Emojis loaded.");
    }

    public static void wyladuj() {
        try {
            YamlConfiguration zapis = konfiguracja("emoji");
            // Clearing the section first drops emotes removed since loading, which would otherwise
            // stay in the file.
            zapis.set("emojis", null);
            plugin.getLogger().info("Saving emotes.");
            for (String emotka : emotki.keySet()){
                zapis.set("emojis." + emotka, emotki.get(emotka));
            }
            zapis.save(plik("emoji"));
            plugin.getLogger().info("Emotes saved!");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the live map, so changes made through it are also saved by wyladuj.
     */
    public static HashMap<String, String> getHash() {
        return emotki;
    }
}
