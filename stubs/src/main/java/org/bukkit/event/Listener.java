package org.bukkit.event;

/**
 * Stand-in for the Spigot API's Listener (not served): marks a class holding @EventHandler methods.
 */
public interface Listener {
}
