package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Spigot API's player events (not served): the player, the text they sent and
 * whether a handler cancelled it.
 */
public abstract class PlayerEvent {
    private final Player player;
    private String message;
    private boolean cancelled;

    protected PlayerEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
