/*
 * Bukkit listeners that send player chat and commands through the E_Eventy checks. Every chat
 * event is cancelled and the formatted line is broadcast by hand, so the plugin's format replaces
 * the server's. Commands named in Wulgaryzmy.komendy, or every command when it holds "ALL", get
 * the chat-off, bad-word and advertisement checks. "/dchat" itself is never changed.
 */
package com.github.norritra.chat.event;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.inne.Config;
import com.github.norritra.chat.inne.Wiadomosci;
import com.github.norritra.chat.spigot.komenda.Wulgaryzmy;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class E_Listeners implements Listener {

	@EventHandler
    public void chat(AsyncPlayerChatEvent e) {
		// Cancelling first means each early return below drops the message without broadcasting
		// it.
		e.setCancelled(true);
    	
    	if(!E_Eventy.czyChatWlaczony(e.getPlayer()))
    		return;
    	
    	String wiad = E_Eventy.czyWykrytoWulgaryzm(e.getPlayer(), e.getMessage(), true);
    	if(wiad != null) {
    		// In cancel mode the message is dropped. With an empty replacement the original text
    		// goes on unchanged.
    		if(Config.getConfig().getBoolean("BadWordCanceled"))
    			return;
    		else if(!Config.getConfig().getString("BadWordReplace").equalsIgnoreCase("")) {
    			e.setMessage(wiad);
    		}
    	}

    	if(E_Eventy.czyWykrytoReklame(e.getPlayer(), e.getMessage(), true))
    		return;
    	
    	e.setMessage(E_Eventy.wiadomoscEmotki(e.getPlayer(), e.getMessage()));
    	
    	String format = Config.getFormatWiadomosci().replace("{display}", e.getPlayer().getDisplayName()).replace("{player}", e.getPlayer().getName());
    	
        if(Main.pAPI)
            format = PlaceholderAPI.setPlaceholders(e.getPlayer(), format);
    	format = Wiadomosci.sformatujWSZYSTKIEKOLORY(format);
    	
    	e.setMessage(E_Eventy.pokolorujWiadomosc(e.getPlayer(), e.getMessage()));
    	// {message} is filled only after the format's own colours are translated, so the player's
    	// text is coloured only as their permissions allow.
    	format = format.replace("{message}", e.getMessage());
    	
    	Bukkit.broadcastMessage(format);
	}
    
	@EventHandler
    public void komenda(PlayerCommandPreprocessEvent e) {
		 boolean czySprawdzac = false;
		 // The first token is the command label with its slash, so "/msg bob hi" gives "/msg",
		 // which is compared to the list ignoring case.
		 String[] komenda = e.getMessage().split(" ");
		 
		 if(Wulgaryzmy.komendy.contains("ALL"))
			 czySprawdzac = true;
		 else
			 for(String komendaConfig : Wulgaryzmy.komendy) {
				 if(komenda[0].equalsIgnoreCase(komendaConfig)) {
					 czySprawdzac = true;
					 break;
				 }
			 }
		 
		 if(!komenda[0].equalsIgnoreCase("/dchat")) {
	    	
	    	// Emoji substitution applies to the whole command line of every command except /dchat,
	    	// whether or not the command is listed.
	    	e.setMessage(E_Eventy.wiadomoscEmotki(e.getPlayer(), e.getMessage()));
	    	
	    	if(czySprawdzac) {
	    		 
	    		if(!E_Eventy.czyChatWlaczony(e.getPlayer()))
	    			e.setCancelled(true);
	    		
	    		String wiad = E_Eventy.czyWykrytoWulgaryzm(e.getPlayer(), e.getMessage(), true);
	    		if(wiad != null) {
	    			if(Config.getConfig().getBoolean("BadWordCanceled")) {
	    				e.setCancelled(true);
	    				return;
	    			} else
	    				e.setMessage(wiad);
	    		}
	    		
	    		if(E_Eventy.czyWykrytoReklame(e.getPlayer(), e.getMessage(), true))
	    			e.setCancelled(true);
	    	
	    	}
		 }
	}
}
