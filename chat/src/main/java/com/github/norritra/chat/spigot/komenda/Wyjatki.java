/*
 * Holds two exception lists that blank out allowed text before chat filtering. Word exceptions are
 * edited by the add, remove and list commands and are stored under "exceptions" in the badwords
 * file. Advertisement exceptions are only read from the main config's AdvertisementExceptions and
 * are never saved here. slowaBezWyjatkow and reklamaBezWyjatkow return the message with each
 * listed exception removed.
 */
package com.github.norritra.chat.spigot.komenda;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Pliki;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class Wyjatki {

    private static ArrayList<String> wyjatkiSLOWA = new ArrayList<>();

    private static ArrayList<String> wyjatkiREKLAMA = new ArrayList<>();

    /**
     * Duplicates are refused; removal in usun works by text, and the ids printed by lista serve
     * only for display.
     */
    public static String dodaj(String tekst) {
        if (wyjatkiSLOWA.contains(tekst))
            return Wiadomosci.wiad("command-addexception-error");
        wyjatkiSLOWA.add(tekst);
        return Wiadomosci.wiad("command-addexception");
    }

    public static String usun(String tekst) {
        if (wyjatkiSLOWA.contains(tekst)) {
            wyjatkiSLOWA.remove(tekst);
            return Wiadomosci.wiad("command-removeexception");
        }
        return Wiadomosci.wiad("command-removeexception-error");
    }

    public static void zaladuj() {
        YamlConfiguration zapis = Pliki.konfiguracja("badwords");
        Main.plugin.getLogger().info("Loading exceptions");
        // Word exceptions share the badwords file with the bad words under their own key; a
        // missing key leaves the current list in place.
        if (zapis.getList("exceptions") != null)
            wyjatkiSLOWA = (ArrayList<String>) zapis.getList("exceptions");
        if(Config.getConfig().get("AdvertisementExceptions")!=null)
            wyjatkiREKLAMA = (ArrayList<String>) Config.getConfig().get("AdvertisementExceptions");
        Main.plugin.getLogger().info("Exceptions loaded.");
    }

    public static String lista() {
        String tekst = Wiadomosci.wiad("command-listexceptions") + "\n";
        for (int i = 0; i < wyjatkiSLOWA.size(); i++)
            tekst += Wiadomosci.wiad("command-exception-format").replace("{id}", i + "").replace("{exception}", wyjatkiSLOWA.get(i)) + "\n";
        return tekst;
    }

    public static void wyladuj() {
        try {
            YamlConfiguration zapis = Pliki.konfiguracja("badwords");
            zapis.set("exceptions", null);
            Main.plugin.getLogger().info("Saving exceptions.");
            zapis.set("exceptions", wyjatkiSLOWA);
            zapis.save(Pliki.plik("badwords"));
            Main.plugin.getLogger().info("Exceptions saved!");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String slowaBezWyjatkow(String wiadomosc) {
        for (String wyjatek : wyjatkiSLOWA) {
            // Each exception is lowercased but the message is not, so only lowercase occurrences
            // are cut out; with exception "Class", "classic" becomes "ic" while "Classic" stays
            // unchanged.
            wiadomosc = wiadomosc.replace(wyjatek.toLowerCase(), "");
        }
        return wiadomosc;
    }
    public static String reklamaBezWyjatkow(String wiadomosc){
        for(String wyjatek : wyjatkiREKLAMA){
            wiadomosc = wiadomosc.replace(wyjatek.toLowerCase(),"");
        }
        return wiadomosc;
    }

}
