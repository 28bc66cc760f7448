package com.github.norritra.chat.spigot.inne;

import com.github.norritra.chat.spigot.komenda.AutoWiadomosci;
import com.github.norritra.chat.spigot.komenda.Emotki;
import com.github.norritra.chat.spigot.komenda.Wulgaryzmy;
import com.github.norritra.chat.spigot.komenda.Wyjatki;

/**
 * Main class loading manager.
 */
public class Ladowanie {

    /**
     * The method responsible for turning on the plugin.
     */

    public static void zaladuj(){

        // Copies the default files first, so every later step finds its file on disk.
        Pliki.zaladuj();
        // Must run before Wiadomosci and AutoWiadomosci, which read and write the config map.
        Config.zaladuj();
        Wiadomosci.zaladuj();
        Wulgaryzmy.zaladuj();
        Wyjatki.zaladuj();
        Emotki.zaladuj();
        AutoWiadomosci.zaladuj();

    }

    /**
     * Method responsible for switching off the plugin.
     */

    public static void wyladuj() {

        // Only the lists edited by commands are written back; config and messages are not saved
        // here.
        Wulgaryzmy.wyladuj();
        Wyjatki.wyladuj();
        Emotki.wyladuj();
        AutoWiadomosci.wyladuj();

    }
}
