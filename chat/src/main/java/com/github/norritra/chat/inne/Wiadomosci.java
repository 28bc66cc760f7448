/*
 * Loads messages.yml and turns its texts into chat strings. zaladuj first lets Jezyk swap in a
 * translation, then fills missing keys from the bundled default, and reads the file only after
 * that, so the cached configuration and prefix reflect both steps. wiad and lista fetch texts by
 * key and pass them through sformatujWiadomosc, which inserts the prefix and converts '&' color
 * codes and '&#RRGGBB' hex colors.
 */
package com.github.norritra.chat.inne;

import static com.github.norritra.chat.Main.plugin;
import static com.github.norritra.chat.inne.Pliki.konfiguracja;
import static com.github.norritra.chat.inne.Pliki.plik;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Wiadomosci {

    static YamlConfiguration wiadomosci;
    static String prefix;

    public static void zaladuj() {
        Jezyk.ustawJezyk();
        sprawdzAktualneWiadomosci();
        wiadomosci = konfiguracja("messages");
        prefix = wiadomosci.getString("prefix");
    }

    // Metoda, która zwraca String z odpowiednią wiadomością
    public static String wiad(String nazwa) {
        String wiad = wiadomosci.getString(nazwa);
        if (wiad != null) {
            return sformatujWiadomosc(wiad);
        } else {
            // A missing key is returned as the text, so the key name shows in chat instead of
            // nothing.
            return nazwa;
        }
    }

    // Metoda, która zwraca liste ze stringów
    public static List<String> lista(String nazwa) {
        ArrayList<String> tekst = (ArrayList<String>) wiadomosci.getList(nazwa);
        // The list is copied before formatting so the cached configuration keeps its raw lines.
        tekst = (ArrayList<String>) tekst.clone();
        for(int i=0; i<tekst.size(); i++){
            String linijka = tekst.get(i);
            tekst.set(i,sformatujWiadomosc(linijka));
        }
        return tekst;
    }

    public static String sformatujWiadomosc(String wiad) {
        // prefix is set in zaladuj, which must run before any message is formatted.
        wiad = wiad.replace("{prefix}", prefix);
        wiad = sformatujWSZYSTKIEKOLORY(wiad);
        return wiad;
    }

    // Kolory + RGB
    public static String sformatujWSZYSTKIEKOLORY(String wiad) {
        wiad = sformatujKOLORY(wiad);
        wiad = sformatujHEX(wiad);
        return wiad;
    }

    // Kolory
    public static String sformatujKOLORY(String wiad) {
        return ChatColor.translateAlternateColorCodes('&', wiad);
    }

    // Kolory RGB
    public static String sformatujHEX(String wiad) {
        Pattern hexPattern = Pattern.compile("&#([A-Fa-f0-9]{6})");
        Matcher matcher = hexPattern.matcher(wiad);
        StringBuffer buffer = new StringBuffer(wiad.length() + 4 * 8);
        while (matcher.find())
        {
            String group = matcher.group(1);
            // For example, "&#FF8800" becomes "§x§F§F§8§8§0§0", with each hex digit behind its own
            // section sign.
            matcher.appendReplacement(buffer, "§x"
                    + '§' + group.charAt(0) + '§' + group.charAt(1)
                    + '§' + group.charAt(2) + '§' + group.charAt(3)
                    + '§' + group.charAt(4) + '§' + group.charAt(5)
            );
        }

        return matcher.appendTail(buffer).toString();
    }







    private static void sprawdzAktualneWiadomosci() {
        plugin.getLogger().log(Level.INFO,"I check if there are any missing messages in the messages.yml");
        ArrayList<String> domyslne = Braki.listaWiadomosci("Domyslne messages");
        ArrayList<String> gracza = Braki.listaWiadomosci(plik("messages").getAbsolutePath());
        // The count is not needed here, because zaladuj reads messages.yml from disk afterwards
        // anyway.
        Braki.sprawdzCzySaBraki(domyslne, gracza, "messages");
    }
}
