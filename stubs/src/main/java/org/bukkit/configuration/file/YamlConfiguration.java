package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Spigot API's YamlConfiguration (not served), on SnakeYAML. Keys are read as
 * text; lists stay the ArrayList SnakeYAML gives.
 */
public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    /**
     * A missing file loads empty.
     */
    public static YamlConfiguration loadConfiguration(File plik) {
        if (!plik.isFile()) {
            return new YamlConfiguration();
        }
        try (Reader reader = Files.newBufferedReader(plik.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            // A read error throws here; Bukkit's loadConfiguration logs it and gives an empty
            // configuration.
            throw new IllegalStateException("Cannot load " + plik, e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration konfiguracja = new YamlConfiguration();
        // A non-map top level loads empty silently; Bukkit logs it as an invalid configuration.
        if (new Yaml().load(reader) instanceof Map<?, ?> drzewo) {
            konfiguracja.mapa.putAll(kluczeJakoTekst(drzewo));
        }
        return konfiguracja;
    }

    private static Map<String, Object> kluczeJakoTekst(Map<?, ?> drzewo) {
        Map<String, Object> wynik = new LinkedHashMap<>();
        drzewo.forEach((klucz, wartosc) -> wynik.put(String.valueOf(klucz),
                wartosc instanceof Map<?, ?> sekcja ? kluczeJakoTekst(sekcja) : wartosc));
        return wynik;
    }

    public void save(File plik) throws IOException {
        plik.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions opcje = new DumperOptions();
        opcje.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(plik.toPath(), mapa.isEmpty() ? "" : new Yaml(opcje).dump(mapa), StandardCharsets.UTF_8);
    }
}
