/*
 * Shared chat checks used by the chat and command listeners: whether chat is open to a player,
 * bad-word and advertisement detection, emoji substitution and colour formatting. Detection runs
 * on a lowercased copy passed through Wyjatki, and on a hit hands the player, original text and
 * matched fragment to E_Ukaranie for alerts and punishment. Each check honours a bypass permission
 * only while czyUkarac is true; passing false forces the check for any player.
 */
package com.github.norritra.chat.spigot.event;

import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Wiadomosci;
import com.github.norritra.chat.spigot.komenda.Emotki;
import com.github.norritra.chat.spigot.komenda.Wulgaryzmy;
import com.github.norritra.chat.spigot.komenda.Wyjatki;
import com.github.norritra.chat.spigot.komenda.Zarzadzanie;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public class E_Eventy {

    /**
     * Returns false after telling the player when chat is toggled off and they lack the bypass
     * permission.
     */
    public static boolean czyChatWlaczony(Player gracz) {
        if(!Zarzadzanie.chatWlaczony && !gracz.hasPermission("dchat.bypass.toggle")) {
            gracz.sendMessage(Wiadomosci.wiad("chat-off-player-notify"));
            return false;
        }
        return true;
    }
    /**
     * Returns the message with matches replaced (or the unchanged text when replacement is off),
     * or null when nothing matched or the player bypasses; callers treat null as "no bad word".
     */
    public static String czyWykrytoWulgaryzm(Player gracz, String getWiad, boolean czyUkarac) {
        if(!gracz.hasPermission("dchat.bypass.badwords") || !czyUkarac) {
            String ukarac = "";
            String nowaWiad = getWiad;

            for (String wulgaryzm : Wulgaryzmy.getWulgaryzmy()) {
                String wiadomosc = Wyjatki.slowaBezWyjatkow(getWiad.toLowerCase());
                // Each list entry is compiled as a regular expression and matched against the
                // lowercased text.
                Matcher antyWulgaryzmy = Pattern.compile(wulgaryzm).matcher(wiadomosc);

                // Replacement mode needs cancelling off and a non-empty replacement text; it
                // rewrites every match of every pattern, while the other branch stops at the first
                // match because only detection matters.
                if (!(Boolean) Config.getConfig().get("BadWordCanceled") && !((String) Config.getConfig().get("BadWordReplace")).equalsIgnoreCase("")) {
                    while (antyWulgaryzmy.find()) {
                        // Keeps a trailing space the pattern consumed, so the following word stays
                        // separated. The match comes from the lowercased text, so the original is
                        // searched ignoring case.
                        String szukany = "(?iu)" + Pattern.quote(antyWulgaryzmy.group());
                        if(antyWulgaryzmy.group().endsWith(" ")) {
                            nowaWiad = nowaWiad.replaceAll(szukany, Matcher.quoteReplacement(Config.getConfig().get("BadWordReplace") + " "));
                        } else {
                            nowaWiad = nowaWiad.replaceAll(szukany, Matcher.quoteReplacement((String) Config.getConfig().get("BadWordReplace")));
                        }
                        // ukarac keeps the last matched fragment, which is what gets reported.
                        ukarac = antyWulgaryzmy.group(0);
                    }
                } else {
                    if (antyWulgaryzmy.find()) {
                        ukarac = antyWulgaryzmy.group(0);
                        break;
                    }
                }
            }
            // An empty ukarac means no pattern matched, so no alert is sent and null is returned.
            if (!ukarac.equalsIgnoreCase("")) {
                E_Ukaranie.wulgaryzm(gracz, getWiad, ukarac, czyUkarac);
                return nowaWiad;
            }
        }
        return null;
    }
    /**
     * True means an advertisement was found and reported; the listeners cancel the message on it.
     */
    public static boolean czyWykrytoReklame(Player gracz, String getWiad, boolean czyUkarac) {
        if(!gracz.hasPermission("dchat.bypass.advertisement") || !czyUkarac) {
            String wiadomosc = Wyjatki.reklamaBezWyjatkow(getWiad.toLowerCase());
            Matcher antyReklama = Pattern.compile((String) Config.getConfig().get("RegexAdvertisement")).matcher(wiadomosc);
            if (antyReklama.find()) {
                E_Ukaranie.reklama(gracz, getWiad, antyReklama.group(0), czyUkarac);
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces every occurrence of each emoji key with its value; HashMap iteration order is
     * unspecified.
     */
    public static String wiadomoscEmotki(Player gracz, String wiadomosc) {
        if(gracz.hasPermission("dchat.emoji")) {
            HashMap<String, String> listaEmotek = Emotki.getHash();
            for(String emotka : Emotki.getHash().keySet()) {
                wiadomosc = wiadomosc.replace(emotka, listaEmotek.get(emotka));
            }
        }
        return wiadomosc;
    }
    /**
     * Legacy codes and hex codes have separate permissions; a player holding both gets legacy
     * first, then hex.
     */
    public static String pokolorujWiadomosc(Player gracz, String wiadomosc) {
        if(gracz.hasPermission("dchat.colors")) {
            wiadomosc = Wiadomosci.sformatujKOLORY(wiadomosc);
        }
        if(gracz.hasPermission("dchat.hexcolors")) {
            wiadomosc = Wiadomosci.sformatujHEX(wiadomosc);
        }
        return wiadomosc;
    }
}
