package com.github.norritra.chat.spigot.inne;

import com.github.norritra.chat.Main;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

/**
 * Class for loading and managing the messages.yml file.
 */

public class Wiadomosci {

    private static HashMap<String, Object> wiadomosci = new HashMap<>();

    public static void zaladuj(){

        Jezyk.ustawJezyk();
        sprawdzAktualneWiadomosci();

    }

    /**
     * Method responsible for returning correct, formated messages.
     * @param nazwa Message name
     * @return messages with color and formatting
     */

    public static String wiad(String nazwa){

        // Throws ClassCastException if the key holds a list or section instead of text.
        String wiad = (String) wiadomosci.get(nazwa);

        if(wiad != null) {
            return sformatujWiadomosc(wiad);
        } else {
            // A missing message shows its own key, so a missing key is visible in chat instead of
            // throwing.
            return nazwa;
        }
    }

    /**
     * Additional method to format {prefix} and {color} into one method.
     * @param wiad message to formate
     * @return formated message
     */

    public static String sformatujWiadomosc(String wiad){
        // "prefix" must exist as text in messages.yml, or replace throws.
        wiad = wiad.replace("{prefix}", (String) wiadomosci.get("prefix"));
        wiad = sformatujWSZYSTKIEKOLORY(wiad);
        return wiad;
    }

    public static String sformatujWSZYSTKIEKOLORY(String wiad){
        // '&' codes come first; "&#" survives that step because '#' is not a colour code, then the
        // hex pass handles it.
        wiad = sformatujKOLORY(wiad);
        wiad = sformatujHEX(wiad);
        return wiad;
    }

    /**
     * A method for formatting the message color.
     * @param wiad message to formate
     * @return formated message
     */

    public static String sformatujKOLORY(String wiad){
        return ChatColor.translateAlternateColorCodes('&', wiad);
    }

    /**
     * The method responsible for formatting hexadecimal color.
     * @param wiad message
     * @return Formated message with hexadecimal colours.
     */

    public static String sformatujHEX(String wiad){
        final Pattern hexPattern = Pattern.compile("&#([A-Fa-f0-9]{6})");
        Matcher matcher = hexPattern.matcher(wiad);
        StringBuffer buffer = new StringBuffer(wiad.length() + 4 * 8);
        // "&#FF8800" becomes "§x§F§F§8§8§0§0", 8 characters grown to 14.
        while (matcher.find())
        {
            String group = matcher.group(1);
            matcher.appendReplacement(buffer, "§x"
                    + "§" + group.charAt(0) + '§' + group.charAt(1)
                    + '§' + group.charAt(2) + '§' + group.charAt(3)
                    + '§' + group.charAt(4) + '§' + group.charAt(5)
            );
        }
        return matcher.appendTail(buffer).toString();
    }

    /**
     * Method for checking if all possible messages are in messages.yml.
     * If not, it adds missing messages to the file.
     */

    private static void sprawdzAktualneWiadomosci(){

        Main.plugin.getLogger().log(Level.INFO, "I check if there are any missing messages in the messages.yml");
        Braki braki = new Braki("messages");
        wiadomosci = braki.getHashMapa();
    }
}
