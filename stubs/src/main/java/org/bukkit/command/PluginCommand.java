package org.bukkit.command;

/**
 * Stand-in for the Spigot API's PluginCommand (not served): a command named in plugin.yml with the
 * executor and tab completer the plugin sets.
 */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    public TabCompleter getTabCompleter() {
        return tabCompleter;
    }
}
