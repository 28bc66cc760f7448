package com.github.norritra.chat;

import com.github.norritra.chat.event.E_Listeners;
import com.github.norritra.chat.inne.Ladowanie;
import com.github.norritra.chat.komenda.GlownaKomenda;
import com.github.norritra.chat.komenda.Tabowanie;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static boolean pAPI = false;
	public static Main plugin;
	
	@Override
	public void onEnable() {
		// Set first, because the listener, the scheduler task and the punishment code all reach
		// the plugin through Main.plugin.
		plugin = this;
		
		// PlaceholderAPI is checked once at startup, and pAPI gates every call into it, so its
		// classes are only touched when that plugin is loaded.
		if(sprawdzCzyJestPlugin("PlaceholderAPI"))
			pAPI = true;
		
		plugin.getCommand("dchat").setExecutor(new GlownaKomenda());
		plugin.getCommand("dchat").setTabCompleter(new Tabowanie());
		getServer().getPluginManager().registerEvents(new E_Listeners(), plugin);
		
		Ladowanie.zaladuj();
		
		plugin.getLogger().log(Level.INFO, "Plugin successfully turned on!");
	}
	
	@Override
	public void onDisable() {
		Ladowanie.wyladuj();
		
		plugin.getLogger().log(Level.INFO, "Plugin successfully turned off!");
	}
	
	private boolean sprawdzCzyJestPlugin(String nazwa) {
        if(getServer().getPluginManager().getPlugin(nazwa) != null){
            return true;
        }
        return false;
    }
}
