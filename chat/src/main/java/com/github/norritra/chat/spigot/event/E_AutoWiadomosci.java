/*
 * Starts and stops a repeating broadcast that cycles through the configured auto-messages. The
 * running task lives in a static field that doubles as the "already running" flag, so start and
 * stop each return a success or error message depending on it.
 */
package com.github.norritra.chat.spigot.event;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Wiadomosci;
import com.github.norritra.chat.spigot.komenda.AutoWiadomosci;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class E_AutoWiadomosci {
    static BukkitTask watekID = null;

    public static String stworzWatek() {
        if(watekID == null) {
            // TimeAutoMessages reads as minutes: 1200 ticks is one minute at 20 ticks per second,
            // so 5 gives 6000 ticks.
            int coIleTickow = (Integer) Config.getConfig().get("TimeAutoMessages")*1200;
            Main.plugin.getLogger().info("I am starting showing automessages ("+coIleTickow+")");
            // Returning here before the task is created leaves watekID null, so a later start can
            // try again.
            if(AutoWiadomosci.getWiadomosci().size() == 0) {
                Bukkit.getServer().getLogger().info("No such automessages.");
                return Wiadomosci.wiad("command-automessages-start-error2");
            }

            // A one-element array lets the anonymous runnable advance the index, since captured
            // locals must be effectively final.
            final int[] numerWiad = {0};
            watekID = new BukkitRunnable() {
                @Override
                public void run() {
                    Bukkit.broadcastMessage(AutoWiadomosci.sformatuj(numerWiad[0]));
                    numerWiad[0]++;
                    // Wraps after the last message, e.g. with three messages the order is 0, 1, 2,
                    // 0.
                    if(numerWiad[0] >= AutoWiadomosci.getWiadomosci().size()) {
                        numerWiad[0] = 0;
                    }
                }
            }.runTaskTimer(Main.plugin, coIleTickow, coIleTickow);
            return Wiadomosci.wiad("command-automessages-start");
        }
        return Wiadomosci.wiad("command-automessages-start-error");
    }
    public static String zastopujWatek() {
        if(watekID != null) {
            watekID.cancel();
            watekID = null;
            return Wiadomosci.wiad("command-automessages-stop");
        }
        return Wiadomosci.wiad("command-automessages-stop-error");
    }
}
