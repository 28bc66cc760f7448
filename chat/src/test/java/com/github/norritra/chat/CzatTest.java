package com.github.norritra.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * What happens to a line of chat.
 */
class CzatTest extends SerwerTest {

    @Test
    void formatIKoloryGracza() throws Exception {
        start();
        wpisz("op Steve", "perm Alex dchat.hexcolors", "Steve: hello &cworld", "Alex: hi &c&#FF8800x");
        List<String> steve = serwer.getGracz("Steve").getOtrzymane();
        assertEquals("§7Steve §8» §fhello §cworld", steve.get(0));
        // Steve, as op, gets &c translated, while Alex holds only the hex permission, so &#FF8800
        // becomes the §x§F§F… form and his plain &c stays literal.
        assertEquals("§7Alex §8» §fhi &c§x§F§F§8§8§0§0x", steve.get(1));
    }

    @Test
    void formatOddanySerwerowiIProcentBezPlaceholderApi() throws Exception {
        ustaw("config.yml", "broadcast-message", false);
        ustaw("config.yml", "ChatFormat", "{player} 100% {message}");
        start();
        wpisz("Steve: hi");
        // The format goes to the server's String.format, yet the lone % of 100% arrives as §c#§f,
        // so without PlaceholderAPI the % never reaches String.format bare.
        assertEquals("Steve 100§c#§f hi", serwer.getGracz("Steve").getOtrzymane().get(0));
    }

    @Test
    void placeholderApiWypelniaNazweGracza() throws Exception {
        ustaw("config.yml", "ChatFormat", "%player_name% > {message}");
        start("PlaceholderAPI");
        wpisz("Steve: hi");
        assertEquals("Steve > hi", ostatnia("Steve"));
    }

    @Test
    void luckPermsWybieraFormatGrupy() throws Exception {
        start("LuckPerms");
        wpisz("group Steve vip", "Steve: hi", "Alex: hi");
        // Steve's group vip brings its own format, while Alex, in no group, keeps the default;
        // both lines reach Steve because chat goes to everyone.
        assertEquals(List.of("[VIP] Steve » hi", "Alex » hi"), odebrane("Steve"));
    }

    @Test
    void wylaczonyCzat() throws Exception {
        start();
        // Bob holds dchat.bypass.toggle, so his line still goes out while the chat is off.
        wpisz("op Steve", "perm Bob dchat.bypass.toggle", "Steve: /dchat off");
        assertEquals("[Chat] The chat is turned off.", ostatnia("Steve"));
        wpisz("Steve: /dchat off");
        assertEquals("[Chat] The chat is already off.", ostatnia("Steve"));
        wpisz("Alex: hello", "Bob: still here");
        // The first entry is the broadcast from Steve's /dchat off; Alex's own blocked line brings
        // him nothing back.
        assertEquals(List.of("[Chat] The chat is turned off.", "Bob » still here"), odebrane("Alex"));
        wpisz("Steve: /dchat on", "Steve: /dchat on");
        // Steve's list starts with Bob's line because the earlier ostatnia calls drained it.
        assertEquals(List.of("Bob » still here", "[Chat] The chat is turned on.", "[Chat] The chat is already on."), odebrane("Steve"));
        wpisz("Alex: hello");
        assertEquals("Alex » hello", ostatnia("Alex"));
    }

    @Test
    void wulgaryzmZastapionyZgloszonyIUkarany() throws Exception {
        // Log records of the Chat logger are collected with colour codes stripped, so the test can
        // check that the moderator notice is also logged.
        List<String> dziennik = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord wpis) {
                dziennik.add(wpis.getMessage().replaceAll("§.", ""));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("Chat").addHandler(handler);
        try {
            start();
            wpisz("op Steve", "perm Mod dchat.notify.badword", "Steve: /dchat addbadword idiot", "Mod: hello");
            odebrane("Mod");
            // The kick is not in the run list right after the chat event, only after one scheduler
            // tick, so it is queued for the next tick.
            serwer.chat(serwer.getGracz("Alex"), "you Idiot ok");
            assertTrue(serwer.getUruchomione().isEmpty());
            serwer.getScheduler().tick(1);
            assertEquals(List.of("kick Alex Please watch your language"), serwer.getUruchomione());
            // The bad word matches whatever its case, and the line still goes out with the word
            // replaced by ***.
            assertEquals(List.of("[Chat] Please do not use bad words.", "Alex » you *** ok"), odebrane("Alex"));
            List<String> mod = odebrane("Mod");
            assertEquals("[Chat] Alex used a bad word: you Idiot ok", mod.get(0));
            assertTrue(dziennik.contains(mod.get(0)));
        } finally {
            // The handler is removed in finally, so later tests do not keep collecting into this
            // list.
            Logger.getLogger("Chat").removeHandler(handler);
        }
    }

    @Test
    void wulgaryzmAnulowanyAlboPominietyZUprawnieniem() throws Exception {
        ustaw("config.yml", "BadWordCanceled", true);
        start();
        wpisz("op Steve", "perm Bob dchat.bypass.badwords", "Steve: /dchat addbadword idiot", "Alex: you idiot", "Bob: you idiot");
        // With BadWordCanceled the offending line is dropped instead of starred, and Bob's bypass
        // permission lets the same text through.
        assertEquals(List.of("[Chat] Please do not use bad words.", "Bob » you idiot"), odebrane("Alex"));
        assertEquals(List.of("kick Alex Please watch your language"), serwer.getUruchomione());
    }

    @Test
    void reklamaAnulowanaPozaWyjatkamiIUprawnieniem() throws Exception {
        start();
        // The notify node is written as the plugin checks it.
        wpisz("perm Mod dchat.notify.adversiment", "perm Bob dchat.bypass.advertisement", "Mod: hello");
        odebrane("Mod");
        wpisz("Alex: join myserver.com now", "Alex: see example.com", "Bob: join myserver.com");
        // example.com goes through while myserver.com is cancelled, reported to Mod and punished
        // with a kick.
        assertEquals(List.of("[Chat] Advertising is not allowed.", "Alex » see example.com", "Bob » join myserver.com"), odebrane("Alex"));
        assertEquals("[Chat] Alex advertised: myserver.com", odebrane("Mod").get(0));
        assertEquals(List.of("kick Alex Advertising is not allowed"), serwer.getUruchomione());
    }

    @Test
    void komendyZListySprawdzaneAEmotkiWszedziePozaDchat() throws Exception {
        start();
        wpisz("op Steve", "perm Alex dchat.emoji", "perm Alex dchat.command.emoji.add", "Steve: /dchat addbadword idiot",
                "Alex: /msg Bob you idiot", "Alex: /spawn idiot <3", "Alex: /dchat addemoji <3 x", "Alex: /msg Bob myserver.com");
        // The /msg line runs with *** in place of the word and then brings a kick, /spawn keeps
        // the bad word but gets ❤ for <3, and the /msg with an advertisement never runs. The
        // addemoji reply shows that <3 reached /dchat unreplaced.
        assertEquals(List.of("msg Bob you ***", "kick Alex Please watch your language", "spawn idiot ❤",
                "kick Alex Advertising is not allowed"), serwer.getUruchomione());
        assertEquals(List.of("[Chat] Please do not use bad words.", "[Chat] This emoji text already exists.",
                "[Chat] Advertising is not allowed."), odebrane("Alex"));
    }

    @Test
    void wszystkieKomendySprawdzaneZAll() throws Exception {
        // ALL makes every command checked, so /spawn is now cancelled and only the kick runs.
        ustaw("config.yml", "Commands", List.of("ALL"));
        start();
        wpisz("op Steve", "Steve: /dchat addbadword idiot", "Steve: /dchat off", "Alex: /spawn idiot");
        assertEquals(List.of("kick Alex Please watch your language"), serwer.getUruchomione());
        assertEquals(List.of("[Chat] The chat is turned off.", "[Chat] Please do not use bad words."), odebrane("Alex"));
    }

    @Test
    void sprawdzenieTekstuBezKary() throws Exception {
        start();
        wpisz("op Steve", "perm Mod dchat.notify.badword", "Steve: /dchat addbadword idiot", "Steve: /dchat check you idiot");
        assertEquals("[Chat] The text holds a bad word or an advertisement.", ostatnia("Steve"));
        // check reports to Steve and notifies Mod, but, unlike chat, it punishes no one, as the
        // empty run list below shows.
        assertEquals("[Chat] Steve used a bad word: you idiot ", ostatnia("Mod"));
        wpisz("Steve: /dchat check hello", "console: dchat check hello", "Steve: /dchat check");
        assertEquals(List.of("[Chat] The text is clean.", "[Chat] Usage: /dchat check <text>"), odebrane("Steve"));
        // The console lacks dchat.command.check, and check with no text gives the usage line.
        assertEquals("[Chat] You need the permission dchat.command.check.", ostatnia("console"));
        assertTrue(serwer.getUruchomione().isEmpty());
    }

    @Test
    void czyszczenieCzatu() throws Exception {
        start();
        wpisz("op Steve", "Alex: hi", "Steve: /dchat clear");
        List<String> alex = odebrane("Alex");
        // 102 entries are Alex's own line at index 0, 100 blank lines at 1 to 100 and the notice
        // at 101.
        assertEquals(102, alex.size());
        assertEquals(" ", alex.get(100));
        assertEquals("[Chat] The chat was cleared by Steve.", alex.get(101));
        wpisz("Steve: /dchat clear silent");
        // silent leaves out the name of the sender.
        assertEquals("[Chat] The chat was cleared.", ostatnia("Alex"));
    }
}
