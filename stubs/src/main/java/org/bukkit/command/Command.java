package org.bukkit.command;

/**
 * Stand-in for the Spigot API's Command (not served): a command with the usage from plugin.yml.
 */
public class Command {
    private final String usage;

    public Command(String usage) {
        this.usage = usage == null ? "/<command>" : usage;
    }

    public String getUsage() {
        return usage;
    }
}
