package org.bukkit.plugin;

/**
 * Stand-in for the Spigot API's Plugin (not served).
 */
public interface Plugin {
    String getName();
}
