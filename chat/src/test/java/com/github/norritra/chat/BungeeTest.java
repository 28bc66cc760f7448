/*
 * Checks the proxy link from the server side: with Bungee on, a chat line holding a bad word is
 * sent on the dmcchat:notify channel, a notify message coming back is shown only to holders of
 * dchat.notify.bungee, and stopping the plugin unregisters the outgoing channel.
 */
package com.github.norritra.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/**
 * Alerts to and from the proxy on the Spigot side.
 */
class BungeeTest extends SerwerTest {

    @Test
    void alertyDoIZProxy() throws Exception {
        ustaw("config.yml", "Bungee", true);
        start();
        wpisz("op Steve", "perm Mod dchat.notify.bungee", "Steve: /dchat addbadword idiot", "Alex: you idiot ok");
        assertEquals(1, serwer.getDoProxy().size());
        assertEquals("dmcchat:notify you idiot ok badword Alex", serwer.getDoProxy().get(0).replaceAll("§.", ""));
        // These two calls only drain what Mod and Alex received so far, so the next asserts see
        // just the alert from the proxy.
        odebrane("Mod");
        odebrane("Alex");
        wpisz("message dmcchat:notify bad &cword badword Alex lobby");
        // The last word of the incoming message, lobby, comes out as the server name in the alert,
        // and the colour code in the text is gone once odebrane strips the § codes.
        assertEquals(List.of("[Chat] Alex (badword) on lobby: bad word "), odebrane("Mod"));
        assertEquals(List.of(), odebrane("Alex"));

        Plugin plugin = serwer.getPluginManager().getPlugin("Chat");
        // The server is kept in a local because stop sets serwer to null.
        Server wylaczony = serwer;
        assertTrue(wylaczony.getMessenger().isOutgoingChannelRegistered(plugin, "dmcchat:notify"));
        stop();
        assertFalse(wylaczony.getMessenger().isOutgoingChannelRegistered(plugin, "dmcchat:notify"));
    }
}
