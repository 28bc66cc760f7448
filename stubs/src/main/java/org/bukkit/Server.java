/*
 * Imitates the Spigot server on a single thread for the tests. It loads a plugin jar or folder
 * with a class loader of its own, handles chat and commands from players, runs a scheduler driven
 * by ticks, and records plugin-channel messages in a list instead of sending them.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import stubs.Zastepca;

/**
 * Stand-in for the Spigot server (not served): loads a plugin jar, or a classes folder, and
 * enables it; players chat and run commands, the console dispatches commands, a scheduler runs
 * tasks by ticks, and plugin channels show what goes to the proxy. Stop disables the plugins.
 */
public class Server {
    private final File folderPluginow;
    private final Logger logger = Logger.getLogger("Server");
    private final Map<String, Player> gracze = new LinkedHashMap<>();
    private final ConsoleCommandSender konsola = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> komendy = new HashMap<>();
    private final List<URLClassLoader> loadery = new ArrayList<>();
    private final List<String> doProxy = new ArrayList<>();
    private final List<String> uruchomione = new ArrayList<>();

    public Server(File folderPluginow) {
        this.folderPluginow = folderPluginow;
        Bukkit.setServer(this);
        Zastepca.dziennikNaKonsole();
    }

    /**
     * Reads plugin.yml from the jar or folder, gives the plugin classes of its own (as a server
     * does, so each start begins afresh) and enables it.
     */
    @SuppressWarnings("unchecked")
    public void zaladujPlugin(File plik) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new LoaderPluginu(plik.toURI().toURL(), getClass().getClassLoader());
        loadery.add(loader);
        Map<String, Object> opis;
        try (InputStream plugin = loader.findResource("plugin.yml").openStream()) {
            opis = new Yaml().load(plugin);
        }
        String nazwa = (String) opis.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) opis.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, nazwa, new File(folderPluginow, nazwa), loader);
        ((Map<String, Map<String, Object>>) opis.getOrDefault("commands", Map.of())).forEach((komenda, ustawienia) ->
                komendy.put(komenda.toLowerCase(), new PluginCommand((String) ustawienia.get("usage"))));
        pluginManager.dodaj(plugin);
        logger.info("Enabling " + nazwa);
        try {
            plugin.onEnable();
        } catch (RuntimeException | LinkageError e) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + nazwa, e);
        }
    }

    private static class LoaderPluginu extends URLClassLoader {
        LoaderPluginu(URL url, ClassLoader rodzic) {
            super(new URL[]{url}, rodzic);
        }

        @Override
        protected Class<?> loadClass(String nazwa, boolean resolve) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(nazwa)) {
                Class<?> klasa = findLoadedClass(nazwa);
                if (klasa != null) {
                    return klasa;
                }
                try {
                    return findClass(nazwa);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(nazwa, resolve);
                }
            }
        }
    }

    /**
     * A player joins when first named.
     */
    public Player getGracz(String nazwa) {
        return gracze.computeIfAbsent(nazwa, Player::new);
    }

    /**
     * Text starting with '/' is a command.
     */
    public void chat(Player gracz, String tekst) {
        // Unlike Spigot, which fires AsyncPlayerChatEvent off the main thread, this stub fires it
        // on the caller's thread and then applies String.format itself.
        if (tekst.startsWith("/")) {
            PlayerCommandPreprocessEvent komenda = new PlayerCommandPreprocessEvent(gracz, tekst);
            pluginManager.callEvent(komenda);
            if (!komenda.isCancelled()) {
                dispatchCommand(gracz, komenda.getMessage().substring(1));
            }
            return;
        }
        AsyncPlayerChatEvent zdarzenie = new AsyncPlayerChatEvent(gracz, tekst);
        pluginManager.callEvent(zdarzenie);
        if (!zdarzenie.isCancelled()) {
            broadcastMessage(String.format(zdarzenie.getFormat(), gracz.getDisplayName(), zdarzenie.getMessage()));
        }
    }

    /**
     * A command no plugin owns (the server's own, such as kick or msg) is shown as run.
     */
    public boolean dispatchCommand(CommandSender nadawca, String linia) {
        String[] slowa = linia.split(" ");
        PluginCommand komenda = getPluginCommand(slowa[0]);
        // An unknown command is recorded and gives true here, while Spigot's dispatchCommand tells
        // the sender that the command is unknown and returns false.
        if (komenda == null) {
            uruchomione.add(linia);
            System.out.println("[server] " + nadawca.getName() + " ran: " + linia);
            return true;
        }
        try {
            if (!komenda.getExecutor().onCommand(nadawca, komenda, slowa[0], Arrays.copyOfRange(slowa, 1, slowa.length))) {
                for (String linijka : komenda.getUsage().replace("<command>", slowa[0]).split("\n")) {
                    nadawca.sendMessage(linijka);
                }
            }
        } catch (RuntimeException e) {
            nadawca.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Exception executing command '" + linia + "'", e);
        }
        return true;
    }

    /**
     * The suggestions for the last word of "/command args…".
     */
    public List<String> tab(CommandSender nadawca, String linia) {
        String[] slowa = linia.substring(1).split(" ", -1);
        PluginCommand komenda = getPluginCommand(slowa[0]);
        if (slowa.length < 2 || komenda == null || komenda.getTabCompleter() == null) {
            return List.of();
        }
        return komenda.getTabCompleter().onTabComplete(nadawca, komenda, slowa[0], Arrays.copyOfRange(slowa, 1, slowa.length));
    }

    public int broadcastMessage(String wiadomosc) {
        return broadcast(wiadomosc, null);
    }

    /**
     * Goes to the players holding the node (everyone when null) and to the console.
     */
    public int broadcast(String wiadomosc, String permisja) {
        // A null node sends to every player here, while Spigot's broadcastMessage goes to the
        // holders of its user broadcast permission.
        int ile = 0;
        for (Player gracz : gracze.values()) {
            if (permisja == null || gracz.hasPermission(permisja)) {
                gracz.sendMessage(wiadomosc);
                ile++;
            }
        }
        konsola.sendMessage(wiadomosc);
        return ile;
    }

    public void sendPluginMessage(Plugin zrodlo, String kanal, byte[] dane) {
        if (!messenger.isOutgoingChannelRegistered(zrodlo, kanal)) {
            throw new IllegalArgumentException("Plugin not registered to send on channel " + kanal);
        }
        String wiadomosc = kanal + " " + new String(dane);
        doProxy.add(wiadomosc);
        System.out.println("[to proxy] " + wiadomosc);
    }

    /**
     * A message from the proxy, handed on through the first player online.
     */
    public void wiadomoscZProxy(String kanal, String tekst) {
        messenger.dispatchIncomingMessage(gracze.values().stream().findFirst().orElse(null), kanal, tekst.getBytes());
    }

    public void stop() throws IOException {
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin instanceof JavaPlugin javaPlugin) {
                logger.info("Disabling " + plugin.getName());
                try {
                    javaPlugin.onDisable();
                } catch (RuntimeException e) {
                    logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
                }
            }
        }
        scheduler.cancelTasks();
        for (URLClassLoader loader : loadery) {
            loader.close();
        }
    }

    public PluginCommand getPluginCommand(String nazwa) {
        return komendy.get(nazwa.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return logger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return konsola;
    }

    public List<String> getDoProxy() {
        return doProxy;
    }

    public List<String> getUruchomione() {
        return uruchomione;
    }
}
