/*
 * Keeps the list of automatic chat messages in memory for commands to add, remove and list, loads
 * it from automessages.yml and writes it back on unload. Message ids are list positions, so
 * removing one shifts the ids of all later messages down by one. sformatuj builds the final
 * broadcast text for one id from the automessage-format template.
 */
package com.github.norritra.chat.komenda;

import static com.github.norritra.chat.Main.plugin;
import static com.github.norritra.chat.inne.Pliki.konfiguracja;
import static com.github.norritra.chat.inne.Pliki.plik;

import com.github.norritra.chat.event.E_AutoWiadomosci;
import com.github.norritra.chat.inne.Config;
import com.github.norritra.chat.inne.Wiadomosci;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class AutoWiadomosci {

    static ArrayList<String> wiadomosci = new ArrayList<>();

    public static ArrayList<String> getWiadomosci() {
        return wiadomosci;
    }

    public static String dodaj(String wiad) {
        wiadomosci.add(wiad);
        return Wiadomosci.wiad("command-addautomessage");
    }

    public static String usun(int numer) {
        // Valid ids run from 0 to size-1; with an empty list, every id gets the error text.
        if (numer >= 0 && numer<=wiadomosci.size()-1){
            wiadomosci.remove(numer);
            return Wiadomosci.wiad("command-removeautomessage");
        }
        return Wiadomosci.wiad("command-removeautomessage-error");
    }

    public static String lista() {
        String tekst = Wiadomosci.wiad("command-listautomessages") + "\n";
        for (int i=0; i<wiadomosci.size(); i++){
            // Each entry shows its id, its raw text and the fully formatted result from sformatuj.
            tekst += Wiadomosci.wiad("command-listautomessages-format")
                    .replace("{id}", i + "")
                    .replace("{message}", wiadomosci.get(i))
                    .replace("{format}", sformatuj(i)) + "\n";
        }
        return tekst;
    }

    public static void zaladuj() {
        plugin.getLogger().info("Loading automessages..");

        YamlConfiguration zapis =  konfiguracja("automessages");
        // Without the automessages key, the current list is kept; on the first load that is the
        // empty list.
        if (zapis.getList("automessages")!=null) {
            wiadomosci = (ArrayList<String>) zapis.getList("automessages");
        }

        plugin.getLogger().info("Automessages loaded.");
        // With AutoMessages off, the list is still read, so that wyladuj saves it back, but the
        // broadcast task is not started.
        if (Config.getConfig().getBoolean("AutoMessages")) {
            E_AutoWiadomosci.stworzWatek();
        }
    }

    public static void wyladuj() {
        try {
            YamlConfiguration zapis = konfiguracja("automessages");
            zapis.set("automessages", null);
            plugin.getLogger().info("Saving automessages.");
            zapis.set("automessages", wiadomosci);
            zapis.save(plik("automessages"));
            plugin.getLogger().info("Automessages saved!");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String sformatuj (int i) {
        String format = Wiadomosci.wiad("automessage-format");
        String wiadomosc = Wiadomosci.sformatujWiadomosc(getWiadomosci().get(i));
        // Written "\\n" in Java, this matches a backslash followed by n in the template text, and
        // each match is turned into a real line break.
        format = format.replace("{message}", wiadomosc).replace("\\n", "\n");
        return format;
    }
}
