package org.bukkit.scheduler;

/**
 * Stand-in for the Spigot API's BukkitTask (not served).
 */
public interface BukkitTask {
    void cancel();
}
