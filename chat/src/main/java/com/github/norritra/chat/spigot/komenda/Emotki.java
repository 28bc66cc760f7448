/*
 * Keeps an in-memory map from chat text to its emoji replacement for add, remove and list
 * commands. zaladuj fills the map from the emojis section of emoji.yml, and wyladuj writes the
 * whole map back to that section, replacing what was there.
 */
package com.github.norritra.chat.spigot.komenda;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.inne.Pliki;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public class Emotki {

    /**
     * Maps each trigger text to its replacement, and getHash hands out this same map.
     */
    static HashMap<String, String> emotki = new HashMap<>();

    /**
     * An existing text is never overwritten, and adding it again only returns the error message.
     */
    public static String dodaj(String tekst, String emotka){
        if(!emotki.containsKey(tekst)){
            emotki.put(tekst, emotka);
            return Wiadomosci.wiad("command-addemoji");
        } else {
            return Wiadomosci.wiad("command-addemoji-error");
        }
    }

    public static String usun(String tekst){
        if(emotki.containsKey(tekst)){
            emotki.remove(tekst);
            return Wiadomosci.wiad("command-removeemoji");
        } else {
            return Wiadomosci.wiad("command-removeemoji-error");
        }
    }

    /**
     * Lists the entries in HashMap iteration order, so the order is not the order in which they
     * were added.
     */
    public static String lista(){
        String tekst = Wiadomosci.wiad("command-listemojis")+"\n";
        Set<String> set = emotki.keySet();
        for(String emotka : set){
            tekst+=Wiadomosci.wiad("command-emoji-format")
                    .replace("{emoji-text}", emotka)
                    .replace("{emoji-replace}", emotki.get(emotka))+"\n";
        }

        return tekst;
    }

    /**
     * Entries are put into the existing map without clearing it first, so a second load merges
     * with what is already there.
     */
    public static void zaladuj(){
        YamlConfiguration zapis = Pliki.konfiguracja("emoji");
        Main.plugin.getLogger().info("Loading emojis");
        // The "emojis" section is gone from emoji.yml once the last emoji was removed. Only one
        // level of keys is read.
        if(zapis.getConfigurationSection("emojis") != null) {
            Set<String> set = zapis.getConfigurationSection("emojis").getKeys(false);
            for(String tekst : set){
                String emotka = zapis.getString("emojis."+tekst);
                emotki.put(tekst, emotka);
            }
        }
        Main.plugin.getLogger().info("Emojis loaded.");
    }

    public static void wyladuj(){
        try {
            YamlConfiguration zapis = Pliki.konfiguracja("emoji");
            // Clearing the section first drops emojis removed in memory. Each remaining one is
            // then written as a child of emojis.
            zapis.set("emojis", null);
            Main.plugin.getLogger().info("Saving emotes.");
            Set<String> set = emotki.keySet();
            for(String emotka : set){
                zapis.set("emojis."+emotka, emotki.get(emotka));
            }
            zapis.save(Pliki.plik("emoji"));
            Main.plugin.getLogger().info("Emotes saved!");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static HashMap<String, String> getHash() {
        return emotki;
    }
}
