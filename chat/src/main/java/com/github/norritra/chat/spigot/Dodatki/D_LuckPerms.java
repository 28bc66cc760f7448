/*
 * Holds the LuckPerms API, fetched from its provider on construction, and looks up a player's
 * primary group for per-group chat formats.
 */
package com.github.norritra.chat.spigot.Dodatki;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;

import org.bukkit.entity.Player;

public class D_LuckPerms {
    public static LuckPerms api;

    public D_LuckPerms() {
        api = LuckPermsProvider.get();
    }

    public static String jakaMaRange(Player gracz) {
        User user = api.getUserManager().getUser(gracz.getUniqueId());

        return user.getPrimaryGroup();
    }
}
