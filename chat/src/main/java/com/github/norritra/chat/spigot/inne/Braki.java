/*
 * Brings a data-folder YAML file up to date with the bundled default of the same name and gathers
 * its settings into a map. The constructor scans the top-level keys of both files, copies any
 * missing keys from the default into the data-folder file, and saves that file. Callers then read
 * the merged map through getHashMapa.
 */
package com.github.norritra.chat.spigot.inne;

import com.github.norritra.chat.Main;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Class for checking for missing settings.
 */

public class Braki {

    /**
     * Holds setting values keyed by YAML path. A section key is stored as one entry per direct
     * child, so a section a with children b and c gives a.b and a.c.
     */
    private HashMap<String, Object> hashMapa = new HashMap<>();

    private String nazwa;
    public Braki(String nazwa){
        // This field must be set before the scans, because listaWiadomosci loads the data-folder
        // configuration through it while its own parameter shadows it.
        this.nazwa = nazwa;

        //Listy wiadomości
        ArrayList<String> domyslne = listaWiadomosci("Domyslne " + nazwa);
        ArrayList<String> gracza = listaWiadomosci(Pliki.plik(nazwa).getAbsolutePath());

        sprawdzCzySaBraki(domyslne, gracza);
    }

    /**
     * Returns the top-level keys in file order, each being the text from a line start up to the
     * first colon. A name beginning with "Domyslne " selects the bundled resource, and anything
     * else is opened as a file path. Only that second case fills the map.
     */
    private ArrayList<String> listaWiadomosci(String nazwa) {

        try {
            ArrayList<String> listaSlowMoja = new ArrayList<>();
            InputStream plik;
            YamlConfiguration zapisGracza = null;

            if (nazwa.startsWith("Domyslne")) {
                nazwa = nazwa.replace("Domyslne ", "");


                plik = Main.plugin.getResource(nazwa + ".yml");

            } else {

                plik = new FileInputStream(nazwa);
                zapisGracza = Pliki.konfiguracja(this.nazwa);

            }

            Reader reader = new InputStreamReader(plik);


            int znak = 0;
            String wyraz = "";
            // stop is 1 while the rest of the current line is skipped, and each newline resets it
            // and clears the collected text.
            int stop = 0;

            while (znak != -1) {
                znak = reader.read();

                //nowa linijka
                if (znak == '\n') {

                    if (stop == 1) {
                        stop = 0;
                    }
                    wyraz = "";
                    continue;
                }

                //jak zaczyna się nowym albo jest komentarzem to ignorować
                if (stop == 0) {

                    // A line starting with a space (an indented or nested entry) or with # is
                    // skipped, so only top-level keys are collected. After the colon, the value
                    // part of the line is skipped too.
                    if (znak == ' ' || znak == '#') {
                        stop = 1;
                    } else if (znak == ':') {
                        if (zapisGracza != null) {
                            wyrazDoHashMapy(wyraz, zapisGracza);
                        }
                        listaSlowMoja.add(wyraz);
                        stop = 1;

                    } else {
                        wyraz += (char) znak;
                    }
                }
            }

            reader.close();
            return listaSlowMoja;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    private void wyrazDoHashMapy(String wyraz, YamlConfiguration zapis) {
        if (zapis.isConfigurationSection(wyraz)) {
            Set<String> set = zapis.getConfigurationSection(wyraz).getKeys(false);
            for (String tekst : set) {
                hashMapa.put(wyraz + "." + tekst, zapis.get(wyraz + "." + tekst));
            }
        } else {
            hashMapa.put(wyraz, zapis.get(wyraz));
        }
    }

    /**
     * Each missing key takes its default value into the data-folder file and into the map, so the
     * map ends up covering every default key. The file is saved once, after the loop.
     */
    private void dodajBraki(ArrayList<String> braki){


        try {
            YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource(nazwa+".yml")));
            YamlConfiguration  zapisGracza = Pliki.konfiguracja(nazwa);

            for (String brak : braki) {
                zapisGracza.set(brak, zapisMoj.get(brak));
                wyrazDoHashMapy(brak, zapisMoj);
                Main.plugin.getLogger().log(Level.INFO, "Missing option detected! ("+brak+")");
            }

            zapisGracza.save(Pliki.plik(nazwa));

            Main.plugin.getLogger().log(Level.INFO, "I finished searching for missing options.");
        } catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the number of default keys absent from the data-folder list, kept in default order.
     * For example, defaults prefix, Bungee, AutoMessages against prefix, Bungee yields one,
     * AutoMessages, and dodajBraki runs only when the count is above zero.
     */
    private int sprawdzCzySaBraki(ArrayList<String> domyslne, ArrayList<String> gracza){
        //sprawdza cza wszystkie wiadomosci sa ustawione jeśli nie to dodaje z bazy

        ArrayList<String> braki = new ArrayList<>();
        for(String nazwa : domyslne){
            if(gracza.contains(nazwa)){
                continue;
            }
            braki.add(nazwa);
        }

        if(braki.size() > 0){
            dodajBraki(braki);
        }

        return braki.size();
    }

    public HashMap<String, Object> getHashMapa() {
        return hashMapa;
    }
}
