/*
 * Routes the plugin's main command to the modules that do the work: chat toggling, clearing and
 * message checks go to Zarzadzanie, emoji to Emotki, timed messages to AutoWiadomosci and
 * E_AutoWiadomosci, bad words to Wulgaryzmy, exceptions to Wyjatki, and reload to Ladowanie. Every
 * branch follows one pattern. It checks a permission node, joins or parses the arguments the
 * subcommand needs, and sends back the string the module returns. Reply text is looked up by key
 * through Wiadomosci.wiad. Bad words live in an in-memory list in Wulgaryzmy, and their ids are
 * indexes into that list.
 */
package com.github.norritra.chat.spigot.komenda;

import com.github.norritra.chat.spigot.event.E_AutoWiadomosci;
import com.github.norritra.chat.spigot.inne.Ladowanie;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Single executor for the plugin's main command; it dispatches on the first argument,
 * case-insensitively. Each branch checks its own permission node and returns true, so Bukkit never
 * prints the usage text for a recognised subcommand.
 */
public class GlownaKomenda implements CommandExecutor {

    /**
     * Bukkit passes args without the command label, so args[0] is the subcommand. The branches are
     * tested top to bottom and the first match ends the call. The cnd and alias parameters are
     * never read, so every alias of the command behaves the same.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cnd, String alias, String[] args) {

        // /dchat
        if(args.length == 0){
            // The bare command, with no arguments, shows the help text. It has its own node,
            // separate from the subcommand nodes.
            String permisja = "dchat.command.help";
            if(sender.hasPermission(permisja)){
                sender.sendMessage(Wiadomosci.wiad("command-help"));
            } else {
                // The {perm} placeholder is filled with the node that was missing, so the reply
                // names what to grant.
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            // Returning here is what lets every later branch read args[0] without first checking
            // the array length.
            return true;
        }

        // /dchat check
        if(args[0].equalsIgnoreCase("check")){
            String permisja = "dchat.command.check";
            // A sender that is not a Player, such as the console, gets the no-permission reply
            // even if it holds the node, because the check needs a Player.
            if(sender.hasPermission(permisja) && sender instanceof Player){
                // "check" with no text after it gets the usage reply and never reaches
                // Zarzadzanie.
                if(args.length>=2){
                    String tekst = "";
                    // Joins everything after "check" with a trailing space each: "check a b" gives
                    // "a b ".
                    for(int i = 1;i<args.length;i++){
                        tekst+=args[i]+" ";
                    }
                    // The cast cannot fail, because the condition above already required a Player.
                    // The text passed on keeps its trailing space.
                    sender.sendMessage(Zarzadzanie.sprawdz((Player) sender, tekst));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-check-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }

        // /dchat on
        if(args[0].equalsIgnoreCase("on")){
            // "on" and "off" share this node, so whoever can enable chat can also disable it.
            String permisja = "dchat.command.togglechat";
            if(sender.hasPermission(permisja)){
                // The reply is whatever message wlacz returns.
                sender.sendMessage(Zarzadzanie.wlacz());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }

        // /dchat off
        if(args[0].equalsIgnoreCase("off")){
            String permisja = "dchat.command.togglechat";
            if(sender.hasPermission(permisja)){
                sender.sendMessage(Zarzadzanie.wylacz());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        // /dchat clear
        if(args[0].equalsIgnoreCase("clear")){
            String permisja = "dchat.command.clear";
            if(sender.hasPermission(permisja)){
                // Only the second argument is read as the silent flag, as "-s" or "silent". Any
                // further arguments are ignored.
                if(args.length>=2 && (args[1].equalsIgnoreCase("-s") || args[1].equalsIgnoreCase("silent"))){
                    // True is the silent variant. The sender is passed so that Zarzadzanie can
                    // address or name it.
                    Zarzadzanie.wyczysc(sender, true);
                } else{
                    Zarzadzanie.wyczysc(sender, false);
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        // The emoji name is args[1], and the emoji text starts at args[2].
        if(args[0].equalsIgnoreCase("addemoji")){
            String permisja = "dchat.command.emoji.add";
            if(sender.hasPermission(permisja)){
                // Needs a name and at least one word of emoji text.
                if(args.length>=3){
                    // With exactly three arguments the loop below runs zero times, so the emoji
                    // text is args[2] alone.
                    String emotka = args[2];
                    // The words after the name are rejoined with single spaces: "addemoji smile :
                    // )" stores ":" + " " + ")" under "smile".
                    for(int i=0;i<args.length-3;i++){
                        emotka+=" "+args[i+3];
                    }
                    // The name is passed exactly as typed, and its case is left unchanged.
                    sender.sendMessage(Emotki.dodaj(args[1],emotka));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-addemoji-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("removeemoji")){
            String permisja = "dchat.command.emoji.remove";
            if(sender.hasPermission(permisja)){
                // Only args[1] is used as the name. Any further arguments are ignored.
                if(args.length>=2){
                    sender.sendMessage(Emotki.usun(args[1]));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-removeemoji-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("listemojis")){
            String permisja = "dchat.command.emoji.list";
            if(sender.hasPermission(permisja)){
                sender.sendMessage(Emotki.lista());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        // The message can contain spaces, because every argument after the subcommand is kept.
        if(args[0].equalsIgnoreCase("addautomessage")){
            String permisja = "dchat.command.automessages.add";
            if(sender.hasPermission(permisja)){
                if(args.length>=2){
                    // The loop runs args.length-2 times and appends args[2] onward, so one
                    // argument gives a single-word message.
                    String wiadomosc = args[1];
                    // Everything after the subcommand becomes one message: "addautomessage Hello
                    // all" gives "Hello all".
                    for(int i=0;i<args.length-2;i++){
                        wiadomosc+=" "+args[i+2];
                    }
                    sender.sendMessage(AutoWiadomosci.dodaj(wiadomosc));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-addautomessage-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("listautomessages")){
            String permisja = "dchat.command.automessages.list";
            if(sender.hasPermission(permisja)){
                sender.sendMessage(AutoWiadomosci.lista());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("removeautomessage")){
            String permisja = "dchat.command.automessages.remove";
            if(sender.hasPermission(permisja)){
                if(args.length>=2){
                    try {
                        // parseInt throws on text such as "abc" and on numbers outside the int
                        // range. Both cases fall to the catch and get the usage reply.
                        sender.sendMessage(AutoWiadomosci.usun(Integer.parseInt(args[1])));
                    } catch (NumberFormatException e) {
                        sender.sendMessage(Wiadomosci.wiad("command-removeautomessage-usage"));
                    }
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-removeautomessage-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("startautomessages")){
            String permisja = "dchat.command.automessages.start";
            if(sender.hasPermission(permisja)){
                // The reply comes from stworzWatek, so what is reported when the task is already
                // running depends on that method.
                sender.sendMessage(E_AutoWiadomosci.stworzWatek());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("stopautomessages")){
            String permisja = "dchat.command.automessages.stop";
            if(sender.hasPermission(permisja)){
                // The reply comes from zastopujWatek, the counterpart of startautomessages.
                sender.sendMessage(E_AutoWiadomosci.zastopujWatek());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("addbadword")){
            String permisja = "dchat.command.badwords.add";
            if(sender.hasPermission(permisja)){
                if(args.length>=2){
                    // Words are wrapped as regex patterns unless the last argument is -AROFF.
                    boolean regex = true;
                    String wiadomosc = args[1];
                    for(int i=0;i<args.length-2;i++){
                        wiadomosc+=" "+args[i+2];
                    }
                    // The flag is compared case-insensitively. It is then cut from the end of the
                    // joined text, and the word is stored as typed instead of wrapped.
                    if(args[args.length-1].equalsIgnoreCase("-AROFF")){
                        // Example: "addbadword foo bar -aroff" joins to "foo bar -aroff", which is
                        // 14 characters. Cutting the 6-character flag leaves "foo bar ", and trim
                        // gives "foo bar". The flag is only recognised as the last argument,
                        // because a -AROFF in any other position stays part of the text.
                        wiadomosc = wiadomosc.substring(0, wiadomosc.length()-args[args.length-1].length()).trim();
                        regex = false;
                    }
                    // dodaj refuses an exact duplicate, text already fully matched by a stored
                    // pattern, and a pattern that fails to compile. The first two get the error
                    // reply, and a non-compiling pattern gets the usage reply.
                    sender.sendMessage(Wulgaryzmy.dodaj(wiadomosc,regex));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-addbadword-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("listbadwords")){
            String permisja = "dchat.command.badwords.list";
            if(sender.hasPermission(permisja)){
                // The listing prints each pattern next to its list index, and that index is the id
                // removebadword expects.
                sender.sendMessage(Wulgaryzmy.lista());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("removebadword")){
            String permisja = "dchat.command.badwords.remove";
            if(sender.hasPermission(permisja)){
                if(args.length>=2){
                    try {
                        // The id is an index into the stored list. With three words, only 0, 1 and
                        // 2 are accepted, and anything else gets the removebadword error reply.
                        sender.sendMessage(Wulgaryzmy.usun(Integer.parseInt(args[1])));
                    } catch (NumberFormatException e) {
                        sender.sendMessage(Wiadomosci.wiad("command-removebadword-usage"));
                    }
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-removebadword-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        // All words after the subcommand are joined with single spaces into one exception.
        if(args[0].equalsIgnoreCase("addexception")){
            String permisja = "dchat.command.exception.add";
            if(sender.hasPermission(permisja)){
                if(args.length>=2){
                    String wiadomosc = args[1];
                    for(int i=0;i<args.length-2;i++){
                        wiadomosc+=" "+args[i+2];
                    }
                    // The joined text goes to Wyjatki unchanged. Any checks on duplicates or
                    // format happen there.
                    sender.sendMessage(Wyjatki.dodaj(wiadomosc));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-addexception-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("removeexception")){
            String permisja = "dchat.command.exception.remove";
            if(sender.hasPermission(permisja)){
                if(args.length>=2){
                    // Exceptions are removed by their text, joined as addexception joins it, not by
                    // the id that listexceptions prints.
                    String wiadomosc = args[1];
                    for(int i=0;i<args.length-2;i++){
                        wiadomosc+=" "+args[i+2];
                    }
                    sender.sendMessage(Wyjatki.usun(wiadomosc));
                } else{
                    sender.sendMessage(Wiadomosci.wiad("command-removeexception-usage"));
                }
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        if(args[0].equalsIgnoreCase("listexceptions")){
            // This node is "exceptions.list", while the add and remove nodes use "exception.", so
            // granting "dchat.command.exception.*" does not cover listing.
            String permisja = "dchat.command.exceptions.list";
            if(sender.hasPermission(permisja)){
                sender.sendMessage(Wyjatki.lista());
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }
        // The reload node is "dchat.reload", which sits outside the dchat.command prefix the other
        // subcommands share.
        if(args[0].equalsIgnoreCase("reload")){
            String permisja = "dchat.reload";
            if(sender.hasPermission(permisja)){
                // Unload runs before load, in that order, on every reload.
                Ladowanie.wyladuj();
                Ladowanie.zaladuj();
                // An exception from either call above propagates before this line, so the
                // confirmation is only sent when both calls have finished.
                sender.sendMessage(Wiadomosci.wiad("command-reload"));
            } else{
                sender.sendMessage(Wiadomosci.wiad("command-no-perm").replace("{perm}",permisja));
            }
            return true;
        }


        // An unknown subcommand returns false, which makes Bukkit show the command's usage
        // message.
        return false;
    }
}
