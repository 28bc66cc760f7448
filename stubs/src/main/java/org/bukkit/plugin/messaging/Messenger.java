package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Spigot server's messenger (not served): the plugin channels each plugin may
 * send on, and the listeners incoming messages go to.
 */
public class Messenger {
    private final Map<Plugin, Set<String>> wychodzace = new HashMap<>();
    private final Map<String, List<PluginMessageListener>> przychodzace = new HashMap<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String kanal) {
        wychodzace.computeIfAbsent(plugin, p -> new HashSet<>()).add(kanal);
    }

    public void unregisterOutgoingPluginChannel(Plugin plugin) {
        wychodzace.remove(plugin);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String kanal) {
        return wychodzace.getOrDefault(plugin, Set.of()).contains(kanal);
    }

    /**
     * The plugin is ignored and a repeated registration is added again, so its listener gets each
     * message twice; Bukkit refuses a duplicate registration.
     */
    public void registerIncomingPluginChannel(Plugin plugin, String kanal, PluginMessageListener listener) {
        przychodzace.computeIfAbsent(kanal, k -> new ArrayList<>()).add(listener);
    }

    public void dispatchIncomingMessage(Player gracz, String kanal, byte[] dane) {
        for (PluginMessageListener listener : przychodzace.getOrDefault(kanal, List.of())) {
            listener.onPluginMessageReceived(kanal, gracz, dane);
        }
    }
}
