/*
 * Keeps plugins by name and passes events to @EventHandler methods in priority order.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Spigot server's plugin manager (not served): the plugins present by name, and
 * the @EventHandler methods that events are handed to in priority order.
 */
public class PluginManager {
    private final Map<String, Plugin> pluginy = new LinkedHashMap<>();
    private final List<Obsluga> obslugi = new ArrayList<>();

    private record Obsluga(EventHandler adnotacja, Listener listener, Method metoda) {
    }

    public Plugin getPlugin(String nazwa) {
        return pluginy.get(nazwa);
    }

    public Collection<Plugin> getPlugins() {
        return pluginy.values();
    }

    public void dodaj(Plugin plugin) {
        pluginy.put(plugin.getName(), plugin);
    }

    /**
     * This stub ignores the plugin, unlike Bukkit, which refuses a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method metoda : listener.getClass().getMethods()) {
            EventHandler adnotacja = metoda.getAnnotation(EventHandler.class);
            if (adnotacja != null && metoda.getParameterCount() == 1) {
                obslugi.add(new Obsluga(adnotacja, listener, metoda));
            }
        }
        obslugi.sort(Comparator.comparing(obsluga -> obsluga.adnotacja().priority()));
    }

    public void callEvent(Object zdarzenie) {
        for (Obsluga obsluga : obslugi) {
            if (!obsluga.metoda().getParameterTypes()[0].isInstance(zdarzenie)) {
                continue;
            }
            try {
                obsluga.metoda().invoke(obsluga.listener(), zdarzenie);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass event " + zdarzenie.getClass().getSimpleName(), e.getCause());
            }
        }
    }
}
