/*
 * Keeps the automatic messages as an in-memory list, indexed from zero, that commands add to,
 * remove from and list. zaladuj fills the list from automessages.yml and may start the sending
 * thread, and wyladuj writes the list back. Replies and display formats come from Wiadomosci.
 */
package com.github.norritra.chat.spigot.komenda;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.event.E_AutoWiadomosci;
import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Pliki;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Class for managing automatic messages.
 */
public class AutoWiadomosci {

    /**
     * This list is shared with getWiadomosci callers, and zaladuj replaces it with the loaded
     * list.
     */
    static ArrayList<String> wiadomosci = new ArrayList<>();

    public static ArrayList<String> getWiadomosci() {
        return wiadomosci;
    }

    public static String dodaj(String wiad){

        wiadomosci.add(wiad);
        return Wiadomosci.wiad("command-addautomessage");

    }
    public static String usun(int cyfra){

        // Only indexes 0 to size minus 1 are accepted. With three messages, 3 or -1 gets the error
        // reply.
        if(cyfra >= 0 && cyfra <= wiadomosci.size()-1){
            wiadomosci.remove(cyfra);
            return Wiadomosci.wiad("command-removeautomessage");
        } else {
            return Wiadomosci.wiad("command-removeautomessage-error");
        }


    }
    /**
     * Each entry shows its index, its raw text, and its display form from sformatuj, one per line.
     */
    public static String lista(){

        String tekst = Wiadomosci.wiad("command-listautomessages")+"\n";

        for(int i = 0; i < wiadomosci.size(); i++){

            tekst+=Wiadomosci.wiad("command-listautomessages-format")
                    .replace("{id}", i+"").replace("{message}", wiadomosci.get(i))
                    .replace("{format}", sformatuj(i))+"\n";

        }

        return tekst;
    }

    public static void zaladuj(){

        Main.plugin.getLogger().info("Loading automessages..");
        YamlConfiguration zapis = Pliki.konfiguracja("automessages");

        if (zapis.getList("automessages") != null) {
            // When the key is absent, the list already in memory is kept.
            wiadomosci = (ArrayList<String>) zapis.getList("automessages");
        }
        Main.plugin.getLogger().info("Automessages loaded.");

        // "AutoMessages" must be a boolean. When it is false, the list is still loaded, so that
        // wyladuj saves it back, but no thread is started.
        if((boolean) Config.getConfig().get("AutoMessages")) {
            E_AutoWiadomosci.stworzWatek();
        }
    }

    public static void wyladuj(){

        try {

            YamlConfiguration zapis = Pliki.konfiguracja("automessages");
            // Clearing first drops the old entries, so the saved list matches memory exactly.
            zapis.set("automessages", null);
            Main.plugin.getLogger().info("Saving automessages.");
            zapis.set("automessages", wiadomosci);
            zapis.save(Pliki.plik("automessages"));
            Main.plugin.getLogger().info("Automessages saved!");
        } catch (IOException e){
            throw new RuntimeException(e);
        }

    }

    public static String sformatuj(int cyfra){

        String format = Wiadomosci.wiad("automessage-format");

        String wiadomosc = Wiadomosci.sformatujWiadomosc(getWiadomosci().get(cyfra));

        // The format is taken from messages and the entry is already coloured. A literal
        // backslash-n is turned into a real line break. The index must be valid for the list.
        format = format.replace("{message}", wiadomosc).replace("\\n", "\n");

        return format;

    }

}
