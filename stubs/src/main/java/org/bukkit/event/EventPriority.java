package org.bukkit.event;

/**
 * Stand-in for the Spigot API's EventPriority (not served): handlers run from LOWEST to MONITOR.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
