/*
 * Per-player checks shared by the listeners: whether chat is open, bad-word and advertisement
 * detection, and permission-gated emoji and colour substitution. Detection runs on a lowercased
 * copy with the configured exceptions removed, and any hit is passed to E_Ukaranie for the alert
 * and, when czyUkarac is true, the punishment commands. The bypass permissions skip detection only
 * when czyUkarac is true.
 */
package com.github.norritra.chat.event;

import com.github.norritra.chat.inne.Config;
import com.github.norritra.chat.inne.Wiadomosci;
import com.github.norritra.chat.komenda.Emotki;
import com.github.norritra.chat.spigot.komenda.Wulgaryzmy;
import com.github.norritra.chat.spigot.komenda.Wyjatki;
import com.github.norritra.chat.spigot.komenda.Zarzadzanie;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public class E_Eventy {

	/**
	 * Returns false, and tells the player why, only when chat is disabled and the player lacks the
	 * toggle bypass.
	 */
	public static boolean czyChatWlaczony(Player gracz) {
		if(!Zarzadzanie.chatWlaczony) {
			if(!gracz.hasPermission("dchat.bypass.toggle")) {
				gracz.sendMessage(Wiadomosci.wiad("chat-off-player-notify"));
				return false;
			} else
				return true;
		} else
			return true;
	}
	
	/**
	 * Returns the message, with replacements applied in replace mode, when any pattern matched.
	 * Returns null when nothing matched or the player bypasses the check.
	 */
	public static String czyWykrytoWulgaryzm(Player gracz, String getWiad, boolean czyUkarac) {
		
		if(gracz.hasPermission("dchat.bypass.badwords") && czyUkarac)
			return null;
		
		String ukarac = "";
		String nowaWiad = getWiad;
		for(String wulgaryzm : Wulgaryzmy.getWulgaryzmy()) {
			
			// Patterns run against lowercased text with the exceptions stripped, so they must be
			// written in lower case to match.
			String wiadomosc = Wyjatki.slowaBezWyjatkow(getWiad.toLowerCase());
			
			Matcher antyWulgaryzmy = Pattern.compile(wulgaryzm).matcher(wiadomosc);
			
			// An empty replacement is handled like cancel mode. The first hit stops the scan of
			// all patterns and leaves the text unchanged.
			if(Config.getConfig().getBoolean("BadWordCanceled") || Config.getConfig().getString("BadWordReplace").equalsIgnoreCase("")) {
				if (antyWulgaryzmy.find()) {
					ukarac = antyWulgaryzmy.group(0);
					break;
					}
			} else {
				while (antyWulgaryzmy.find()) {
					
					// A trailing space in the match is kept after the replacement so neighbouring
					// words do not merge. The match comes from the lowercased text, so the original
					// is searched ignoring case.
					String szukany = "(?iu)" + Pattern.quote(antyWulgaryzmy.group());
					if(antyWulgaryzmy.group().endsWith(" "))
						nowaWiad = nowaWiad.replaceAll(szukany, Matcher.quoteReplacement(Config.getConfig().getString("BadWordReplace") + " "));
					else 
						nowaWiad = nowaWiad.replaceAll(szukany, Matcher.quoteReplacement(Config.getConfig().getString("BadWordReplace")));
					
					// Across all patterns, the last match found is the word reported to
					// E_Ukaranie.
					ukarac = antyWulgaryzmy.group(0);
				}
			}
		}

		if(!ukarac.equalsIgnoreCase("")) {
			E_Ukaranie.wulgaryzm(gracz, getWiad, ukarac, czyUkarac);
			return nowaWiad;
		}
		
		return null;
	}
	
	public static boolean czyWykrytoReklame(Player gracz, String getWiad, boolean czyUkarac) {
		
		if(gracz.hasPermission("dchat.bypass.advertisement") && czyUkarac)
			return false;
		
		String wiadomosc = Wyjatki.reklamaBezWyjatkow(getWiad.toLowerCase());

		// The advertisement regex is compiled from config on every call, and only the first match
		// is reported.
		Matcher antyReklama = Pattern.compile(Config.getConfig().getString("RegexAdvertisement")).matcher(wiadomosc);
				
		if (antyReklama.find()) {
			
			E_Ukaranie.reklama(gracz, getWiad, antyReklama.group(0), czyUkarac);
			return true;
		}
		
		return false;
	}

	public static String wiadomoscEmotki(Player gracz, String wiadomosc) {
		if(gracz.hasPermission("dchat.emoji")) {
			HashMap<String, String> listaEmotek = Emotki.getHash();
			
			// Each key is replaced literally with String.replace, not as a regex, and keys are
			// visited in the map's unspecified order.
			for(String emotka : Emotki.getHash().keySet()) {
				wiadomosc = wiadomosc.replace(emotka, listaEmotek.get(emotka));
			}
		}
		
		return wiadomosc;
	}
	
	/**
	 * Plain colour codes are applied before hex codes, and each is applied only with its own
	 * permission.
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
