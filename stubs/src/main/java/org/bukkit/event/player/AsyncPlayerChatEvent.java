package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Spigot API's AsyncPlayerChatEvent (not served). Unless cancelled, the server
 * sends String.format(format, display name, message) to everyone.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
    private String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player, message);
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
