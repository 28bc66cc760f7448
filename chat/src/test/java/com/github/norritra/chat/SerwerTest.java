package com.github.norritra.chat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import stubs.spigot.Konsola;

/**
 * Starts the built plugin on the stand-in Spigot server, as the server loads it, and feeds it
 * console lines.
 */
abstract class SerwerTest {
    @TempDir
    File folder;
    Server serwer;

    void start(String... pluginy) throws Exception {
        serwer = new Server(new File(folder, "plugins"));
        for (String plugin : pluginy) {
            // The extra plugins are added before Chat is enabled, so Chat can find them while it
            // starts.
            Konsola.dodajPlugin(serwer, plugin);
        }
        // The plugin is loaded from the build output folder, so plugin.yml and the bundled files
        // must already be compiled there.
        serwer.zaladujPlugin(new File("target/classes"));
    }

    void stop() throws IOException {
        serwer.stop();
        // Clearing the field keeps zatrzymaj from stopping a server that the test has already
        // stopped.
        serwer = null;
    }

    @AfterEach
    void zatrzymaj() throws IOException {
        if (serwer != null) {
            stop();
        }
    }

    void wpisz(String... linie) {
        for (String linia : linie) {
            Konsola.wykonaj(serwer, linia);
        }
    }

    /**
     * What the player (or "console") received since the last call, without colour codes.
     */
    List<String> odebrane(String kto) {
        List<String> otrzymane = kto.equals("console") ? serwer.getConsoleSender().getOtrzymane() : serwer.getGracz(kto).getOtrzymane();
        List<String> wynik = new ArrayList<>();
        for (String wiadomosc : otrzymane) {
            wynik.add(wiadomosc.replaceAll("§.", ""));
        }
        // Clearing the live list means each call returns only what arrived since the previous one,
        // and tests call it just to discard messages.
        otrzymane.clear();
        return wynik;
    }

    String ostatnia(String kto) {
        List<String> wynik = odebrane(kto);
        // Gives null when nothing arrived.
        return wynik.isEmpty() ? null : wynik.get(wynik.size() - 1);
    }

    File plik(String nazwa) {
        return new File(folder, "plugins/Chat/" + nazwa);
    }

    String tresc(String nazwa) throws IOException {
        return Files.readString(plik(nazwa).toPath());
    }

    /**
     * Sets a key in the data folder's file, which starts as the bundled one.
     */
    void ustaw(String nazwa, String klucz, Object wartosc) throws IOException {
        // A missing file is first copied from the bundled one, so only the one key differs from
        // what the plugin would write itself.
        if (!plik(nazwa).exists()) {
            plik(nazwa).getParentFile().mkdirs();
            Files.copy(new File("target/classes/" + nazwa).toPath(), plik(nazwa).toPath());
        }
        YamlConfiguration zapis = YamlConfiguration.loadConfiguration(plik(nazwa));
        // A null value removes the key.
        zapis.set(klucz, wartosc);
        zapis.save(plik(nazwa));
    }
}
