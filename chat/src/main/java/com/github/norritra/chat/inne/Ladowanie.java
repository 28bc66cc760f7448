/*
 * Loads the plugin's files and in-memory data in dependency order, and on unload calls the unload
 * step of four stores.
 */
package com.github.norritra.chat.inne;

import com.github.norritra.chat.komenda.AutoWiadomosci;
import com.github.norritra.chat.komenda.Emotki;
import com.github.norritra.chat.spigot.komenda.Wulgaryzmy;
import com.github.norritra.chat.spigot.komenda.Wyjatki;

public class Ladowanie {

    public static void zaladuj() {
        // Pliki comes first so the files exist, and Config comes before Wiadomosci because the
        // language switch reads the config.
        Pliki.zaladuj();
        Config.zaladuj();
        Wiadomosci.zaladuj();
        Wulgaryzmy.zaladuj();
        Wyjatki.zaladuj();
        Emotki.zaladuj();
        AutoWiadomosci.zaladuj();
    }

    public static void wyladuj() {
        Wulgaryzmy.wyladuj();
        Wyjatki.wyladuj();
        Emotki.wyladuj();
        AutoWiadomosci.wyladuj();
    }
}
