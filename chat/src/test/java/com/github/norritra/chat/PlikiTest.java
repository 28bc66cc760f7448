/*
 * Checks the plugin's data files. The first start writes all five YAML files, and a later start
 * adds keys that were deleted while keeping values that were edited. Stopping saves the bad word,
 * exception, emoji and automatic message lists. langimport swaps in Polish or English messages and
 * is then reset to default, and reload saves the lists and reads the files again.
 */
package com.github.norritra.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * The files, the language import and reload.
 */
class PlikiTest extends SerwerTest {

    @Test
    void pierwszyStartZapisujePlikiAKolejnyUzupelniaBrakujaceKlucze() throws Exception {
        start();
        for (String nazwa : List.of("config.yml", "messages.yml", "emoji.yml", "automessages.yml", "badwords.yml")) {
            assertTrue(plik(nazwa).isFile(), nazwa);
        }
        stop();
        ustaw("messages.yml", "command-chat-on-error", "Already on, friend.");
        // Setting null deletes the key, which the next start must write back, as TimeAutoMessages
        // comes back as 5.
        ustaw("messages.yml", "command-reload", null);
        ustaw("config.yml", "TimeAutoMessages", null);
        start();
        wpisz("op Steve", "Steve: /dchat on");
        assertEquals("Already on, friend.", ostatnia("Steve"));
        assertEquals(5, YamlConfiguration.loadConfiguration(plik("config.yml")).getInt("TimeAutoMessages"));
        assertTrue(tresc("messages.yml").contains("command-reload:"));
        assertTrue(tresc("messages.yml").contains("Already on, friend."));
    }

    @Test
    void stopZapisujeListy() throws Exception {
        // With AutoMessages off the list is still loaded, so the default Welcome! message is saved
        // next to the added one.
        ustaw("config.yml", "AutoMessages", false);
        start();
        wpisz("op Steve", "Steve: /dchat addbadword idiot", "Steve: /dchat addexception idiotic",
                "Steve: /dchat addemoji :wave: o/", "Steve: /dchat addautomessage Vote for us");
        stop();
        assertTrue(tresc("badwords.yml").contains("i+[^a-z0-9]*d+"));
        assertTrue(tresc("badwords.yml").contains("idiotic"));
        assertTrue(tresc("emoji.yml").contains(":wave:"));
        assertTrue(tresc("automessages.yml").contains("Vote for us"));
        assertTrue(tresc("automessages.yml").contains("Welcome!"));
    }

    @Test
    void langimportPlDajePolskieOdpowiedzi() throws Exception {
        ustaw("config.yml", "langimport", "pl");
        start();
        wpisz("op Steve", "Steve: /dchat on");
        assertEquals("[Chat] Czat jest już włączony.", ostatnia("Steve"));
        // langimport is reset to default after the import, so the next start does not import
        // again.
        assertEquals("default", YamlConfiguration.loadConfiguration(plik("config.yml")).getString("langimport"));
    }

    @Test
    void langimportEngPrzywracaAngielskiANieznanyJezykNicNieZmienia() throws Exception {
        ustaw("messages.yml", "command-chat-on-error", "edited");
        ustaw("config.yml", "langimport", "xx");
        start();
        wpisz("op Steve", "Steve: /dchat on");
        // An unknown language leaves the edited message as it was, but the key is still reset.
        assertEquals("edited", ostatnia("Steve"));
        assertEquals("default", YamlConfiguration.loadConfiguration(plik("config.yml")).getString("langimport"));
        stop();
        ustaw("config.yml", "langimport", "eng");
        start();
        wpisz("op Steve", "Steve: /dchat on");
        assertEquals("[Chat] The chat is already on.", ostatnia("Steve"));
    }

    @Test
    void reloadZapisujeListyICzytaPlikiOdNowa() throws Exception {
        start();
        wpisz("op Steve", "Steve: /dchat addemoji :wave: o/");
        // The file is changed while the server runs, so only a reload can pick up the new format.
        ustaw("config.yml", "ChatFormat", "{player}: {message}");
        wpisz("Steve: /dchat reload");
        assertEquals("[Chat] The files were reloaded.", ostatnia("Steve"));
        // The emoji added in memory is still in the file after reload, so reload saves the lists
        // before reading the files again.
        assertTrue(tresc("emoji.yml").contains(":wave:"));
        wpisz("Steve: hi :wave:");
        assertEquals("Steve: hi o/", ostatnia("Steve"));
        wpisz("Alex: /dchat reload");
        // reload is checked against dchat.reload and not a dchat.command node.
        assertEquals("[Chat] You need the permission dchat.reload.", ostatnia("Alex"));
    }
}
