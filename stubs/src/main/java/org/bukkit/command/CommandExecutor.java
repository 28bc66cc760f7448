package org.bukkit.command;

/**
 * Stand-in for the Spigot API's CommandExecutor (not served). Returning false shows the usage.
 */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
