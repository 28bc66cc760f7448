package org.bukkit.command;

/**
 * Stand-in for the Spigot API's CommandSender (not served): a player or the console.
 */
public interface CommandSender {
    void sendMessage(String wiadomosc);

    boolean hasPermission(String permisja);

    String getName();
}
