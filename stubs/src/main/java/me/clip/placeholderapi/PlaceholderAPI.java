package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Stand-in for the PlaceholderAPI plugin (not served): fills %player_name% from the player.
 */
public final class PlaceholderAPI {

    public static String setPlaceholders(Player gracz, String tekst) {
        return tekst.replace("%player_name%", gracz.getName());
    }
}
