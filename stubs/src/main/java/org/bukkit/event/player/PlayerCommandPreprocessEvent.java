package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Spigot API's PlayerCommandPreprocessEvent (not served): fired before a player's
 * command runs; the command then runs with the message as it is left, unless cancelled.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player, message);
    }
}
