/*
 * Finds options that are in a bundled default YAML file but missing from the server's copy, and
 * writes their default values into that copy. listaWiadomosci scans either file character by
 * character and returns its top-level keys. sprawdzCzySaBraki compares the two key lists and, when
 * any default key is absent, calls dodajBraki. That method copies each missing value from the
 * bundled resource into the file in the data folder and saves it. Callers give file names without
 * the .yml extension.
 */
package com.github.norritra.chat.inne;

import static com.github.norritra.chat.Main.plugin;
import static com.github.norritra.chat.inne.Pliki.konfiguracja;
import static com.github.norritra.chat.inne.Pliki.plik;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class Braki {

    // Metoda, która wrzuca do ArrayListy kolejne klucze z pliku yml
    public static ArrayList<String> listaWiadomosci(String nazwa) {
        try {
            ArrayList<String> listaSlowMoja = new ArrayList<String>();
            InputStream plik;
            // A name such as "Domyslne config" selects the bundled resource config.yml; any other
            // name is opened as a file path.
            if (nazwa.startsWith("Domyslne")) {
                nazwa = nazwa.replace("Domyslne ", "");
                plik = plugin.getResource(nazwa + ".yml");
            } else {
                plik = new FileInputStream(nazwa);
            }
            Reader reader = new InputStreamReader(plik);


            int znak = 0;
            String wyraz = "";
            int stop = 0;

            // A key is the text from the start of a line up to its first colon, so "prefix: '&a'"
            // yields "prefix". The codes 10, 32, 35 and 58 are newline, space, '#' and ':'. A line
            // that begins with a space or '#' is ignored up to its newline, which is how indented
            // keys and comments are left out.
            while (znak != -1) {
                znak = reader.read();
                if (znak == 10) {
                    if (stop == 1) {
                        stop = 0;
                    }
                    wyraz = "";
                    continue;
                } else if (stop == 0) {
                   if (znak == 32 || znak == 35) {
                        stop = 1;
                        continue;
                   }
                    if (znak == 58) {
                        listaSlowMoja.add(wyraz);
                        stop = 1;
                        continue;
                    }
                    wyraz += (char) znak;
                }

            }
            reader.close();
            return listaSlowMoja;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }



    private static void dodajBraki(ArrayList<String> braki, String nazwa) {
        try {
            YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource(nazwa + ".yml")));
            YamlConfiguration zapisGracza = konfiguracja(nazwa);
            for (String brak : braki) {
                // Only top-level keys are compared, so a missing key brings its whole default
                // value, including any nested section.
                zapisGracza.set(brak, zapisMoj.get(brak));
                plugin.getLogger().log(Level.INFO, "Missing option detected! (" + brak + ")");
            }
            zapisGracza.save(plik(nazwa));
            plugin.getLogger().log(Level.INFO, "I finished searching for missing options.");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static int sprawdzCzySaBraki(ArrayList<String> domyslne, ArrayList<String> gracza, String nazwaPliku) {
        ArrayList<String> braki = new ArrayList<String>();
        for (String nazwa : domyslne) {
            if (gracza.contains(nazwa)) continue;
            braki.add(nazwa);
        }
        // For example, defaults [prefix, a, b] against the server's [prefix, a] give braki [b]:
        // only b is written and 1 is returned.
        if (braki.size() > 0) dodajBraki(braki, nazwaPliku);
        return braki.size();
    }


}
