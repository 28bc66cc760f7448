package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Spigot API's Bukkit class (the Spigot server is not served): static access to
 * the stand-in server that is running.
 */
public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server nowy) {
        server = nowy;
    }

    public static int broadcast(String wiadomosc, String permisja) {
        return server.broadcast(wiadomosc, permisja);
    }

    public static int broadcastMessage(String wiadomosc) {
        return server.broadcastMessage(wiadomosc);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
