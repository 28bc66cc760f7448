/*
 * Offers completions for the plugin's first command argument: onTabComplete hands a fixed,
 * space-separated subcommand string to sprawdz, which fills the returned list in place.
 */
package com.github.norritra.chat.spigot.komenda;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class Tabowanie implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {
        List<String> lista = new ArrayList<>();
        String tekst = "on off clear addbadword listbadwords removebadword addexception listexceptions removeexception addemoji removeemoji listemojis addautomessage removeautomessage listautomessages startautomessages stopautomessages check";
        sprawdz(tekst,args,lista);
        return lista;
    }
    public void sprawdz(String tekst,String[] args,List<String> lista){
        String[] komendy = tekst.split(" ");
        // Only the first argument is completed; from the second argument onward the list stays
        // empty.
        if(args.length>1) return;
        for(String komenda: komendy){
            // Matches anywhere in the name, not just the prefix, so typing "list" offers
            // listbadwords, listexceptions, listemojis and listautomessages.
            if(komenda.contains(args[0])) lista.add(komenda);
        }
    }
}
