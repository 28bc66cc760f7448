/*
 * Filters player chat and selected commands. Chat is handled at lowest priority: it checks the
 * chat toggle, bad words and advertisements, cancelling or rewriting the message, then swaps
 * emoji, picks a format (per LuckPerms group when available), resolves placeholders and colours,
 * and either broadcasts the finished line itself or hands Bukkit a %s-based format. Commands
 * listed in Wulgaryzmy.komendy, or every command when the list contains ALL, go through the same
 * toggle, bad-word and advertisement checks; /dchat is left alone.
 */
package com.github.norritra.chat.spigot.event;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.spigot.Dodatki.D_LuckPerms;
import com.github.norritra.chat.spigot.inne.Config;
import com.github.norritra.chat.spigot.inne.Wiadomosci;
import com.github.norritra.chat.spigot.komenda.Wulgaryzmy;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class E_Listeners implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void chat(AsyncPlayerChatEvent e) {
        if(!E_Eventy.czyChatWlaczony(e.getPlayer())) {
            e.setCancelled(true);
            return;
        }

        // null means no bad word was found or the player bypasses the check.
        String wiad = E_Eventy.czyWykrytoWulgaryzm(e.getPlayer(), e.getMessage(), true);
        if(wiad != null) {
            if ((Boolean) Config.getConfig().get("BadWordCanceled")) {
                e.setCancelled(true);
                return;
            }
            // With an empty replacement text the returned string equals the original, so the
            // message is left alone.
            if (!((String) Config.getConfig().get("BadWordReplace")).equalsIgnoreCase("")) {
                e.setMessage(wiad);
            }
        }

        // Checks the possibly rewritten message, so replaced bad words cannot trigger the
        // advertisement pattern.
        if(E_Eventy.czyWykrytoReklame(e.getPlayer(), e.getMessage(), true)) {
            e.setCancelled(true);
            return;
        }
        e.setMessage(E_Eventy.wiadomoscEmotki(e.getPlayer(), e.getMessage()));
        String format;

        if (Main.lpAPI) {
            String ranga = D_LuckPerms.jakaMaRange(e.getPlayer());
            // Looks up a key such as "ChatPerGroup.vip" for group vip, falling back to ChatFormat.
            if(Config.getConfig().containsKey("ChatPerGroup." + ranga)) {
                format = (String) Config.getConfig().get("ChatPerGroup." + ranga);
            } else {
                format = (String) Config.getConfig().get("ChatFormat");
            }
        } else {
            format = (String) Config.getConfig().get("ChatFormat");
        }
        if (Main.pAPI) {
            format = PlaceholderAPI.setPlaceholders(e.getPlayer(), format);
        } else {
            // Without PlaceholderAPI every % becomes a coloured marker before the %s slots are
            // added, so a stray % cannot act as a format specifier in setFormat.
            format = format.replace("%", "&c#&f");
        }
        format = Wiadomosci.sformatujWSZYSTKIEKOLORY(format);
        // Player colour codes are applied only after all filters have run on the plain text.
        e.setMessage(E_Eventy.pokolorujWiadomosc(e.getPlayer(), e.getMessage()));
        // In broadcast mode the event is cancelled and the finished line sent directly, with
        // {display}, {player} and {message} filled literally.
        if ((Boolean)Config.getConfig().get("broadcast-message")) {
            e.setCancelled(true);
            format = format.replace("{display}", e.getPlayer().getDisplayName());
            format = format.replace("{player}", e.getPlayer().getName());
            format = format.replace("{message}", e.getMessage());
            Bukkit.broadcastMessage(format);

        } else {
            // Bukkit fills the first %s with the display name and the second with the message, so
            // {player} must come before {message} in the format.
            format = format.replace("{player}", "%s");
            format = format.replace("{message}", "%s");
            e.setFormat(format);
        }
    }
    @EventHandler
    public void komenda(PlayerCommandPreprocessEvent e) {
        boolean czySprawdzac = false;
        // komenda[0] keeps the leading slash, e.g. "/msg", so configured entries must include it
        // to match.
        String[] komenda = e.getMessage().split(" ");

        if(!Wulgaryzmy.komendy.contains("ALL")) {
            for (String komendaConfig : Wulgaryzmy.komendy) {
                if (komenda[0].equalsIgnoreCase(komendaConfig)) {
                    czySprawdzac = true;
                    break;
                }
            }
        } else {
            czySprawdzac = true;
        }
        if(!komenda[0].equalsIgnoreCase("/dchat")) {
            // Emoji are swapped in every command except /dchat, even ones that are not checked.
            e.setMessage(E_Eventy.wiadomoscEmotki(e.getPlayer(), e.getMessage()));
            if (czySprawdzac) {
                // Unlike chat there is no return here, so the bad-word and advertisement checks
                // still run and may send alerts.
                if(!E_Eventy.czyChatWlaczony(e.getPlayer())) {
                    e.setCancelled(true);
                }
                String wiad = E_Eventy.czyWykrytoWulgaryzm(e.getPlayer(), e.getMessage(), true);
                if (wiad != null) {
                    if ((Boolean) Config.getConfig().get("BadWordCanceled")) {
                        e.setCancelled(true);
                        return;
                    }
                    // Set even with an empty replacement text; in that case wiad equals the input.
                    e.setMessage(wiad);
                } if(E_Eventy.czyWykrytoReklame(e.getPlayer(), e.getMessage(), true)) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
