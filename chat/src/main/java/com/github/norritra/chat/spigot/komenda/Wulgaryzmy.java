/*
 * Keeps the bad-word patterns in a static list shared across the plugin: zaladuj fills it from the
 * badwords file, the command methods add, remove and list entries by index, and wyladuj writes it
 * back. It also holds the command list read from the main config. getWulgaryzmy returns the live
 * list itself, so callers see later additions and removals.
 */
package com.github.norritra.chat.spigot.komenda;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Pliki;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Wulgaryzmy {

    private static ArrayList<String> wulgaryzmy = new ArrayList<>();
    public static ArrayList<String> komendy = new ArrayList<>();

    /**
     * Rejects an exact duplicate, any word that an existing pattern already matches in full
     * (Pattern.matches), and a pattern that does not compile.
     */
    public static String dodaj(String wiad, boolean regex){
        if(wulgaryzmy.contains(wiad)) return Wiadomosci.wiad("command-addbadword-error");
        for(String wulg: wulgaryzmy){
            if(Pattern.matches(wulg,wiad)) return Wiadomosci.wiad("command-addbadword-error");
        }
        String finalny = "";
        // In regex mode each non-space character is followed by the configured RegexInside text,
        // and the whole is wrapped in RegexStart and RegexEnd, so "a b" becomes
        // RegexStart+"a"+RegexInside+"b"+RegexInside+RegexEnd. Characters go in unescaped, so the
        // compile check below decides whether the result is accepted.
        if(regex){
            finalny+=Config.getConfig().get("RegexStart");
            for(int i=0;i<wiad.length();i++) {
                if(wiad.charAt(i) != ' ') finalny+=wiad.charAt(i)+(String)Config.getConfig().get("RegexInside");
            }
            finalny+=Config.getConfig().get("RegexEnd");
        } else {
            finalny = wiad;
        }
        // A stored pattern that does not compile would break every later add and every chat check.
        try {
            Pattern.compile(finalny);
        } catch (PatternSyntaxException e) {
            return Wiadomosci.wiad("command-addbadword-usage");
        }
        wulgaryzmy.add(finalny);
        return Wiadomosci.wiad("command-addbadword");
    }
    public static String usun(int id){
        // Valid ids run from 0 to size-1, the same numbering that lista prints.
        if(!(id >= 0 && id <= wulgaryzmy.size()-1)){
            return Wiadomosci.wiad("command-removebadword-error");
        }
        wulgaryzmy.remove(id);
        return Wiadomosci.wiad("command-removebadword");
    }
    public static String lista(){
        String tekst = Wiadomosci.wiad("command-listbadwords")+"\n";
        for(int i=0;i<wulgaryzmy.size();i++){
            tekst += Wiadomosci.wiad("command-badwords-format").replace("{id}",i+"").replace("{badword}",wulgaryzmy.get(i))+"\n";
        }
        return tekst;
    }
    public static void zaladuj(){
        YamlConfiguration zapis = Pliki.konfiguracja("badwords");
        Main.plugin.getLogger().info("Loading badwords");
        // Each list is replaced only when its key exists, so a missing key keeps the current
        // contents.
        if(Config.getConfig().get("Commands")!=null) komendy = (ArrayList<String>) Config.getConfig().get("Commands");
        if(zapis.getList("badwords")!=null) wulgaryzmy = (ArrayList<String>) zapis.getList("badwords");
        Main.plugin.getLogger().info("BadWords loaded.");
    }
    public static void wyladuj(){
        try{
            YamlConfiguration zapis = Pliki.konfiguracja("badwords");
            zapis.set("badwords",null);
            Main.plugin.getLogger().info("Saving badwords.");
            zapis.set("badwords", wulgaryzmy);
            zapis.save(Pliki.plik("badwords"));
            Main.plugin.getLogger().info("Badwords saved!");
        } catch(IOException e){
            // A save failure reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public static ArrayList<String> getWulgaryzmy(){
        return wulgaryzmy;
    }

}
