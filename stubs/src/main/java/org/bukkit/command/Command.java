package org.bukkit.command;

/**
 * Stand-in for the Spigot API's Command (not served): a command's name and the usage from
 * plugin.yml.
 */
public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage == null ? "/<command>" : usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
