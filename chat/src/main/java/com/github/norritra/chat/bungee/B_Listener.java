/*
 * Relays detection notices between backend servers through the proxy. A message on dmcchat:notify
 * gets the sending server's name appended and is forwarded to every other registered server.
 */
package com.github.norritra.chat.bungee;

import com.github.norritra.chat.MainBungee;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class B_Listener implements Listener {

    public B_Listener() {
        MainBungee.pluginBungee.getProxy().registerChannel("dmcchat:notify");
        MainBungee.pluginBungee.getProxy().getPluginManager().registerListener(MainBungee.pluginBungee, this);
    }

    @EventHandler
    public void onPluginMessageReceived(PluginMessageEvent event) {
        if (event.getTag().equalsIgnoreCase("dmcchat:notify")) {
            MainBungee.pluginBungee.getLogger().info("Received a plugin message! I'm sending to all bukkit servers..");

            // The sender is cast to a backend server connection so its name can be appended for
            // the receiving servers.
            Server server = (Server) event.getSender();
            String wiadomosc = new String(event.getData());

            // The payload becomes "<message> <type> <player> <server>", which D_Bungee splits from
            // the end.
            byte[] wiadByte = (wiadomosc+" "+server.getInfo().getName()).getBytes();

            for (ServerInfo serverInfo : MainBungee.pluginBungee.getProxy().getServers().values()) {
                // Skips the origin server so it does not receive its own notice back.
                if (server.getInfo() == serverInfo) {
                    continue;
                }
                // With queueing off, a server that has no connected player cannot receive data and
                // sendData returns false, so only real deliveries are logged.
                if (serverInfo.sendData("dmcchat:notify", wiadByte, false)) {
                    MainBungee.pluginBungee.getLogger().info("I am sending information to server " + serverInfo.getName());
                }
            }
        }
    }
}
