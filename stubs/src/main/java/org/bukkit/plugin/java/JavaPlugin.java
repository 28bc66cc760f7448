package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Spigot API's JavaPlugin (not served): the name from plugin.yml, the data folder
 * plugins/&lt;name&gt;/, resources from the plugin's own jar and a logger named after it.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private URLClassLoader loader;

    /**
     * Called by the server that loaded the plugin, before onEnable.
     */
    public final void init(Server server, String name, File dataFolder, URLClassLoader loader) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.loader = loader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public PluginCommand getCommand(String nazwa) {
        return server.getPluginCommand(nazwa);
    }

    /**
     * Null when the plugin's jar does not hold the file.
     */
    public InputStream getResource(String nazwa) {
        URL url = loader.findResource(nazwa);
        if (url == null) {
            return null;
        }
        try {
            URLConnection polaczenie = url.openConnection();
            polaczenie.setUseCaches(false);
            return polaczenie.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * With zastap false an existing file is kept.
     */
    public void saveResource(String nazwa, boolean zastap) {
        File cel = new File(dataFolder, nazwa);
        try (InputStream zasob = getResource(nazwa)) {
            if (zasob == null) {
                throw new IllegalArgumentException("The embedded resource '" + nazwa + "' cannot be found");
            }
            if (cel.exists() && !zastap) {
                return;
            }
            cel.getParentFile().mkdirs();
            Files.copy(zasob, cel.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
