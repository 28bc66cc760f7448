package org.bukkit;

/**
 * Stand-in for the Spigot API's ChatColor (not served): only the translation of alternate colour
 * codes into the '§' codes that Minecraft clients read.
 */
public final class ChatColor {
    public static final char COLOR_CHAR = '\u00A7';
    private static final String KODY = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    /**
     * "&cHi" becomes "§cHi"; a character after the code sign that is no colour code stays as it is.
     */
    public static String translateAlternateColorCodes(char znak, String tekst) {
        char[] znaki = tekst.toCharArray();
        for (int i = 0; i < znaki.length - 1; i++) {
            if (znaki[i] == znak && KODY.indexOf(znaki[i + 1]) > -1) {
                znaki[i] = COLOR_CHAR;
                znaki[i + 1] = Character.toLowerCase(znaki[i + 1]);
            }
        }
        return new String(znaki);
    }
}
