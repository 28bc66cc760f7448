/*
 * Reports a detected bad word or advertisement: tells the offending player, broadcasts an alert to
 * holders of the matching notify permission, logs it, forwards it through D_Bungee when one exists
 * and, when czyUkarac is true, runs the configured punishment commands.
 */
package com.github.norritra.chat.spigot.event;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class E_Ukaranie {

    public static void wulgaryzm(Player gracz, String wiadomosc, String wykryte, boolean czyUkarac) {
        gracz.sendMessage(Wiadomosci.wiad("badword-detection-player"));
        // Wraps each occurrence of the matched fragment in badword-format so the alert shows what
        // was caught.
        String wiadomoscGracza = wiadomosc.replace(wykryte, Wiadomosci.wiad("badword-format").replace("{badword}", wykryte));

        wiadomosc = Wiadomosci.wiad("badword-detection-alert").replace("{player}", gracz.getName()).replace("{message}", wiadomoscGracza);

        Bukkit.broadcast(wiadomosc, "dchat.notify.badword");
        Main.plugin.getLogger().log(Level.INFO, wiadomosc);
        if(Main.bungee != null) {
            Main.bungee.wyslijInformacjeDoBungee(gracz.getName(), Wiadomosci.wiad("bungee-type-badword"), wiadomoscGracza);
        }
        if(czyUkarac) {
            wykonajKomendy(gracz, (ArrayList<String>) Config.getConfig().get("BadWordCommand"));
        }
    }
    public static void wykonajKomendy(Player gracz, ArrayList<String> listaKomend) {
        // Chat events arrive off the main thread, so dispatch is scheduled onto it with runTask.
        Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
            @Override
            public void run() {
                for (String komenda : listaKomend) {
                    komenda = komenda.replace("{player}", gracz.getName());
                    // Commands run as the console, with {player} replaced by the offender's name.
                    Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), komenda);
                }
            }
        });
    }

    public static void reklama(Player gracz, String wiadomosc, String wykryte, boolean czyUkarac) {
        gracz.sendMessage(Wiadomosci.wiad("advertisement-detection-player"));
        // Because the whole text is the search target, wiadomoscGracza becomes only the filled
        // advertisment-format with the match, not the player's full message.
        String wiadomoscGracza = wiadomosc.replace(wiadomosc, Wiadomosci.wiad("advertisment-format").replace("{advertisment}", wykryte));

        wiadomosc = Wiadomosci.wiad("advertisement-detection-alert").replace("{player}", gracz.getName()).replace("{message}", wiadomoscGracza);

        // Only holders of this exact permission node receive the alert.
        Bukkit.broadcast(wiadomosc, "dchat.notify.adversiment");
        Main.plugin.getLogger().log(Level.INFO, wiadomosc);
        if(Main.bungee != null) {
            Main.bungee.wyslijInformacjeDoBungee(gracz.getName(), Wiadomosci.wiad("bungee-type-advertisement"), wiadomoscGracza);
        }
        if(czyUkarac) {
            wykonajKomendy(gracz, (ArrayList<String>) Config.getConfig().get("AdvertisementCommand"));
        }
    }
}
