package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Spigot API's PluginMessageListener (not served).
 */
public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
