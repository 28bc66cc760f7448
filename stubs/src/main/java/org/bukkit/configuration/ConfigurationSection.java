package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Spigot API's ConfigurationSection (not served): one map of a YAML tree, read
 * and written by paths whose parts are joined with '.'.
 */
public class ConfigurationSection {
    protected final Map<String, Object> mapa;

    public ConfigurationSection(Map<String, Object> mapa) {
        this.mapa = mapa;
    }

    /**
     * The keys of this section itself; the callers ask for one level only.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(mapa.keySet());
    }

    /**
     * A nested map is given back as a section, anything else as it is; null when the path is absent.
     */
    @SuppressWarnings("unchecked")
    public Object get(String sciezka) {
        Object wartosc = mapa;
        for (String klucz : sciezka.split("\\.")) {
            if (!(wartosc instanceof Map)) {
                return null;
            }
            wartosc = ((Map<String, Object>) wartosc).get(klucz);
        }
        return wartosc instanceof Map ? new ConfigurationSection((Map<String, Object>) wartosc) : wartosc;
    }

    /**
     * Creates the sections on the way; null removes the key, a section is stored as its map.
     */
    @SuppressWarnings("unchecked")
    public void set(String sciezka, Object wartosc) {
        String[] klucze = sciezka.split("\\.");
        Map<String, Object> sekcja = mapa;
        for (int i = 0; i < klucze.length - 1; i++) {
            Object dalej = sekcja.get(klucze[i]);
            if (!(dalej instanceof Map)) {
                if (wartosc == null) {
                    return;
                }
                dalej = new LinkedHashMap<String, Object>();
                sekcja.put(klucze[i], dalej);
            }
            sekcja = (Map<String, Object>) dalej;
        }
        String ostatni = klucze[klucze.length - 1];
        if (wartosc == null) {
            sekcja.remove(ostatni);
        } else {
            sekcja.put(ostatni, wartosc instanceof ConfigurationSection podsekcja ? new LinkedHashMap<>(podsekcja.mapa) : wartosc);
        }
    }

    public String getString(String sciezka) {
        Object wartosc = get(sciezka);
        return wartosc == null ? null : wartosc.toString();
    }

    public int getInt(String sciezka) {
        return get(sciezka) instanceof Number liczba ? liczba.intValue() : 0;
    }

    public boolean getBoolean(String sciezka) {
        return get(sciezka) instanceof Boolean wartosc && wartosc;
    }

    public List<?> getList(String sciezka) {
        return get(sciezka) instanceof List<?> lista ? lista : null;
    }

    public boolean isConfigurationSection(String sciezka) {
        return get(sciezka) instanceof ConfigurationSection;
    }

    public ConfigurationSection getConfigurationSection(String sciezka) {
        return get(sciezka) instanceof ConfigurationSection sekcja ? sekcja : null;
    }
}
