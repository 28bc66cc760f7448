/*
 * Drives each /dchat subcommand from chat lines and checks the replies and how later chat changes.
 * The cases cover adding, removing and listing emojis, an emptied emoji list across a restart, and
 * automatic messages with their timing by scheduler ticks. They also cover bad words with their
 * regex form and the -aroff flag, exceptions to bad words, help, permission and usage replies, and
 * tab completion of subcommand names.
 */
package com.github.norritra.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The /dchat subcommands.
 */
class KomendyTest extends SerwerTest {

    @Test
    void emotki() throws Exception {
        start();
        wpisz("op Steve", "perm Alex dchat.emoji", "Alex: hi <3", "Bob: hi <3");
        // Only Alex holds dchat.emoji, so only his <3 becomes ❤; both lines are read from Alex's
        // list since chat goes to everyone.
        assertEquals(List.of("Alex » hi ❤", "Bob » hi <3"), odebrane("Alex"));
        odebrane("Steve");
        // Every word after the text becomes the emoji, so ":wave: o /" stores "o /". A second add
        // of the same text, removing a text that is not there and an add with no emoji each get
        // their own reply.
        wpisz("Steve: /dchat addemoji :wave: o /", "Steve: /dchat addemoji :wave: x", "Steve: /dchat removeemoji :nope:",
                "Steve: /dchat addemoji :wave:", "Steve: /dchat removeemoji <3", "Steve: /dchat listemojis");
        List<String> steve = odebrane("Steve");
        assertEquals(List.of("[Chat] The emoji was added.", "[Chat] This emoji text already exists.",
                "[Chat] There is no such emoji text.", "[Chat] Usage: /dchat addemoji <text> <emoji>",
                "[Chat] The emoji was removed."), steve.subList(0, 5));
        assertTrue(steve.get(5).startsWith("[Chat] Emojis:\n"));
        assertTrue(steve.get(5).contains(":wave: » o /\n"));
        assertTrue(!steve.get(5).contains("<3"));
    }

    @Test
    void pustaListaEmotekPrzetrwaRestart() throws Exception {
        start();
        // Both default emojis are removed, so the list that is saved is empty.
        wpisz("op Steve", "Steve: /dchat removeemoji <3", "Steve: /dchat removeemoji :star:");
        stop();
        start();
        wpisz("op Steve", "Steve: /dchat listemojis", "Steve: /dchat listautomessages", "Steve: /dchat addemoji :star: *", "Steve: :star:");
        List<String> steve = odebrane("Steve");
        // After the restart the emoji list stays empty rather than being filled with defaults,
        // while the automatic messages still list their defaults.
        assertEquals("[Chat] Emojis:\n", steve.get(0));
        assertTrue(steve.get(1).contains("[1] &7Type &f/help &7to see the commands."));
        // Index 2 is the reply to addemoji, so index 3 is the chat line with :star: replaced.
        assertEquals("Steve » *", steve.get(3));
    }

    @Test
    void automatyczneWiadomosci() throws Exception {
        start();
        // The automatic messages already run after start, so startautomessages is refused. Id 7 is
        // out of range, and a missing id and a non-number both give the usage line.
        wpisz("op Steve", "Steve: /dchat addautomessage Vote &afor us", "Steve: /dchat startautomessages",
                "Steve: /dchat removeautomessage 7", "Steve: /dchat removeautomessage", "Steve: /dchat removeautomessage x",
                "Steve: /dchat listautomessages");
        List<String> steve = odebrane("Steve");
        assertEquals(List.of("[Chat] The automatic message was added.", "[Chat] Automatic messages are already running.",
                "[Chat] There is no automatic message with this id.", "[Chat] Usage: /dchat removeautomessage <id>",
                "[Chat] Usage: /dchat removeautomessage <id>"), steve.subList(0, 5));
        // The new message takes id 2 after the two defaults, listed with its stored text and its
        // formatted form.
        assertTrue(steve.get(5).contains("[2] Vote &afor us » [Info] Vote for us\n"));
        wpisz("tick 5998");
        assertEquals(List.of("[Info] Welcome! Be kind in the chat."), odebrane("Steve"));
        wpisz("tick 11999");
        // Messages come in list order, about one per 6000 ticks, so 11999 ticks bring ids 1 and 2
        // and the next ticks wrap back to id 0.
        assertEquals(List.of("[Info] Type /help to see the commands.", "[Info] Vote for us"), odebrane("Steve"));
        wpisz("tick 5999");
        assertEquals(List.of("[Info] Welcome! Be kind in the chat."), odebrane("Steve"));
        wpisz("Steve: /dchat stopautomessages", "Steve: /dchat stopautomessages", "tick 12000");
        // Once stopped, 12000 ticks bring no message and a second stop reports that nothing is
        // running.
        assertEquals(List.of("[Chat] Automatic messages stopped.", "[Chat] Automatic messages are not running."), odebrane("Steve"));
        wpisz("Steve: /dchat removeautomessage 0", "Steve: /dchat removeautomessage 0", "Steve: /dchat removeautomessage 0",
                "Steve: /dchat startautomessages");
        // Removing id 0 three times empties the list of three messages, and start then refuses.
        assertEquals("[Chat] There are no automatic messages.", ostatnia("Steve"));
    }

    @Test
    void listaWulgaryzmow() throws Exception {
        start();
        wpisz("op Steve", "Steve: /dchat addbadword idiot", "Steve: /dchat addbadword iiidiot", "Steve: /dchat addbadword a.b -aroff",
                "Steve: /dchat listbadwords", "Steve: /dchat removebadword 0", "Steve: /dchat removebadword 5",
                "Steve: /dchat removebadword", "Steve: /dchat listbadwords");
        List<String> steve = odebrane("Steve");
        // Without -aroff the word becomes a regex where each letter may repeat and
        // non-alphanumerics may sit between letters, so iiidiot gives the same pattern and counts
        // as a duplicate. With -aroff, a.b is kept as a regex, and removing id 0 moves it from id
        // 1 to id 0.
        assertEquals(List.of("[Chat] The bad word was added.", "[Chat] This word is already on the list.", "[Chat] The bad word was added.",
                "[Chat] Bad words:\n[0] i+[^a-z0-9]*d+[^a-z0-9]*i+[^a-z0-9]*o+[^a-z0-9]*t+[^a-z0-9]*\n[1] a.b\n",
                "[Chat] The bad word was removed.", "[Chat] There is no bad word with this id.",
                "[Chat] Usage: /dchat removebadword <id>", "[Chat] Bad words:\n[0] a.b\n"), steve);
        wpisz("Alex: ab ok", "Alex: axb ok");
        // The regex a.b needs one character between a and b, so ab passes and axb is starred.
        assertEquals(List.of("Alex » ab ok", "[Chat] Please do not use bad words.", "Alex » *** ok"), odebrane("Alex"));
        odebrane("Steve");
        wpisz("Steve: /dchat addbadword x(y -AROFF", "Steve: /dchat addbadword foo", "Steve: /dchat removebadword x");
        assertEquals(List.of("[Chat] Usage: /dchat addbadword <word> [-AROFF]", "[Chat] The bad word was added.",
                "[Chat] Usage: /dchat removebadword <id>"), odebrane("Steve"));
    }

    @Test
    void wyjatki() throws Exception {
        start();
        wpisz("op Steve", "Steve: /dchat addbadword ass", "Alex: classic");
        // A bad word also matches inside a longer word, so "classic" becomes "cl***ic".
        assertEquals("Alex » cl***ic", ostatnia("Alex"));
        odebrane("Steve");
        wpisz("Steve: /dchat addexception Classic", "Steve: /dchat addexception Classic", "Alex: a classic", "Steve: /dchat listexceptions",
                "Steve: /dchat removeexception nope", "Steve: /dchat removeexception Classic", "Alex: classic");
        // The exception, added as Classic, protects "classic" in chat, and it is removed by its
        // text rather than by an id. Steve, as op, also gets the bad-word notice once it is gone.
        assertEquals(List.of("[Chat] The exception was added.", "[Chat] This exception already exists.", "Alex » a classic",
                "[Chat] Exceptions:\n[0] Classic\n", "[Chat] There is no such exception.", "[Chat] The exception was removed.",
                "[Chat] Alex used a bad word: classic", "Alex » cl***ic"), odebrane("Steve"));
        wpisz("Steve: /dchat addexception my class", "Steve: /dchat removeexception my class");
        // An exception may hold spaces; the whole text after the subcommand is kept.
        assertEquals(List.of("[Chat] The exception was added.", "[Chat] The exception was removed."), odebrane("Steve"));
    }

    @Test
    void pomocUprawnieniaIUzycie() throws Exception {
        start();
        wpisz("op Steve", "Steve: /dchat", "Alex: /dchat", "Alex: /dchat off", "Alex: /dchat nosuch");
        assertTrue(ostatnia("Steve").startsWith("[Chat] Commands:\n/dchat on|off"));
        assertEquals(List.of("[Chat] You need the permission dchat.command.help.", "[Chat] You need the permission dchat.command.togglechat.",
                "/dchat <on|off|clear|check|reload|addbadword|listbadwords|removebadword|addexception|listexceptions|removeexception"
                        + "|addemoji|listemojis|removeemoji|addautomessage|listautomessages|removeautomessage|startautomessages|stopautomessages>"),
                odebrane("Alex"));
    }

    @Test
    void podpowiedziNazwPodkomend() throws Exception {
        start();
        // Subcommand names starting with the typed word are suggested, and nothing is suggested
        // for a later argument.
        assertEquals(List.of("listbadwords", "listexceptions", "listemojis", "listautomessages"), serwer.tab(serwer.getGracz("Steve"), "/dchat list"));
        assertEquals(List.of(), serwer.tab(serwer.getGracz("Steve"), "/dchat addemoji x"));
    }
}
