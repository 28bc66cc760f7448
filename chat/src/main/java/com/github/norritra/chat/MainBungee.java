/*
 * Proxy-side entry point: it publishes itself through a static field and creates B_Listener, whose
 * constructor registers the notify channel and the listener.
 */
package com.github.norritra.chat;

import com.github.norritra.chat.bungee.B_Listener;

import java.util.logging.Level;

import net.md_5.bungee.api.plugin.Plugin;

public class MainBungee extends Plugin {
    public static MainBungee pluginBungee;

    @Override
    public void onEnable() {
        pluginBungee = this;

        new B_Listener();

        pluginBungee.getLogger().log(Level.INFO, "Plugin successfully turned on!");
    }

    @Override
    public void onDisable() {
        pluginBungee.getLogger().log(Level.INFO, "Plugin successfully turned off!");
    }
}
