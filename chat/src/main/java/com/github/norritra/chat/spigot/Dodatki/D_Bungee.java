/*
 * Backend side of the cross-server notice channel. The constructor opens dmcchat:notify in both
 * directions, wyslijInformacjeDoBungee sends a local detection to the proxy, and
 * onPluginMessageReceived rebuilds notices forwarded from other servers and broadcasts them to
 * holders of dchat.notify.bungee.
 */
package com.github.norritra.chat.spigot.Dodatki;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.inne.Wiadomosci;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class D_Bungee implements PluginMessageListener {
    public D_Bungee() {
        Main.plugin.getServer().getMessenger().registerOutgoingPluginChannel(Main.plugin, "dmcchat:notify");
        Main.plugin.getServer().getMessenger().registerIncomingPluginChannel(Main.plugin, "dmcchat:notify", this);
    }

    public void wylacz() {
        Main.plugin.getServer().getMessenger().unregisterOutgoingPluginChannel(Main.plugin);
    }

    public void wyslijInformacjeDoBungee(String gracz, String typ, String wiadomosc) {
        // The free-text message goes first and the fixed fields last, so they can be read back
        // from the end even when the message contains spaces; type and player must therefore be
        // single words.
        Main.plugin.getServer().sendPluginMessage(Main.plugin, "dmcchat:notify", (wiadomosc + " " + typ + " " + gracz).getBytes());
    }

    @Override
    public void onPluginMessageReceived(String kanal, Player player, byte[] data) {
        if (kanal.equalsIgnoreCase("dmcchat:notify")) {
            // Reads the last three tokens as server, author and type, e.g. "a b Badword Steve
            // lobby" gives server lobby, author Steve, type Badword and message "a b ". Fewer than
            // three tokens would index out of range.
            String[] wiadomoscSplit = new String(data).split(" ");
            String serwer = wiadomoscSplit[wiadomoscSplit.length-1];
            String autor = wiadomoscSplit[wiadomoscSplit.length-2];
            String typ = wiadomoscSplit[wiadomoscSplit.length-3];

            String wiadomosc = "";
            int i = 0;
            for(String split : wiadomoscSplit) {
                // i++ compares before incrementing, so exactly the first length-3 tokens are kept,
                // each followed by a space.
                if((wiadomoscSplit.length-3) > i++) {
                    wiadomosc += split+" ";
                }
            }
            Bukkit.broadcast(Wiadomosci.wiad("bungee-detection-alert")
                    .replace("{player}", autor)
                    .replace("{type}", typ)
                    .replace("{server}", serwer)
                            .replace("{message}", Wiadomosci.sformatujKOLORY(wiadomosc))
                    , "dchat.notify.bungee");
        }
    }
}
