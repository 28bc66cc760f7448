package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Spigot API's BukkitRunnable (not served).
 */
public abstract class BukkitRunnable implements Runnable {

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }
}
