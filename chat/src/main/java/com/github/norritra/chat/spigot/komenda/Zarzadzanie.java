/*
 * Holds the global chat on/off flag and the admin actions behind the on, off, clear and check
 * subcommands, each returning or broadcasting a configured message.
 */
package com.github.norritra.chat.spigot.komenda;

import com.github.norritra.chat.spigot.event.E_Eventy;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Zarzadzanie {

    public static boolean chatWlaczony = true;

    public static String wlacz(){
        // Switching to the state already in effect changes nothing and returns the matching error
        // message.
        if(!chatWlaczony){
            chatWlaczony = true;
            return Wiadomosci.wiad("command-chat-on");
        }
        return Wiadomosci.wiad("command-chat-on-error");
    }

    public static String wylacz(){
        if(chatWlaczony){
            chatWlaczony = false;
            return Wiadomosci.wiad("command-chat-off");
        }
        return Wiadomosci.wiad("command-chat-off-error");
    }

    public static void wyczysc(CommandSender sender, boolean cichy){
        // One hundred blank broadcasts push earlier lines out of every player's visible chat
        // before the notice is shown.
        for(int i =0;i<100;i++) Bukkit.broadcastMessage(" ");
        if(cichy){
            Bukkit.broadcastMessage(Wiadomosci.wiad("command-chat-clear-silent"));
        } else{
            Bukkit.broadcastMessage(Wiadomosci.wiad("command-chat-clear").replace("{player}",sender.getName()));
        }
    }
    public static String sprawdz(Player gracz, String wiadomosc){
        // Reports a hit if the bad-word check returns non-null or the advertisement check returns
        // true; the error message comes back only when both find nothing.
        if(E_Eventy.czyWykrytoWulgaryzm(gracz,wiadomosc,false)==null&&!E_Eventy.czyWykrytoReklame(gracz,wiadomosc,false)) return Wiadomosci.wiad("command-check-error");
        return Wiadomosci.wiad("command-check");
    }


}
