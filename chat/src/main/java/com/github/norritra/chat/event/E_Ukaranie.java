/*
 * Reports detected bad words and advertisements. It warns the sender, broadcasts an alert with the
 * hit highlighted to holders of a notify permission, logs the alert, and optionally runs the
 * configured console commands. wykonajKomendy schedules those commands on the main server thread,
 * because the chat event that triggers detection runs asynchronously.
 */
package com.github.norritra.chat.event;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.inne.Config;
import com.github.norritra.chat.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class E_Ukaranie {

	public static void wulgaryzm(Player gracz, String wiadomosc, String wykryte, boolean czyUkarac) {
		gracz.sendMessage(Wiadomosci.wiad("badword-detection-player"));
		
		// The replace is literal and case-sensitive. A hit found in lowercased text is highlighted
		// only where the original uses the same case, so "BAD" stays plain when the hit is "bad".
		wiadomosc = wiadomosc.replace(wykryte, Wiadomosci.wiad("badword-format").replace("{badword}", wykryte));
		wiadomosc = Wiadomosci.wiad("badword-detection-alert").replace("{player}", gracz.getName()).replace("{message}", wiadomosc);

		Bukkit.broadcast(wiadomosc, "dchat.notify.badword");
		Main.plugin.getLogger().log(Level.INFO ,wiadomosc);
		
		if(czyUkarac)
			wykonajKomendy(gracz, (ArrayList<String>) Config.getConfig().getList("BadWordCommand"));
	}
	
	public static void wykonajKomendy(Player gracz, ArrayList<String> listaKomend) {
		// runTask defers the commands to the main thread on a later tick, where dispatching
		// commands is expected.
		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
		    @Override
		    public void run() {
		    	for(String komenda : listaKomend) {
					// Each command has {player} replaced with the sender's name and runs as the
					// console.
					komenda = komenda.replace("{player}", gracz.getName());
			        Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), komenda);
		    	}
		    }
		});
	}
	
	public static void reklama(Player gracz, String wiadomosc, String wykryte, boolean czyUkarac) {
		gracz.sendMessage(Wiadomosci.wiad("advertisement-detection-player"));
		
		wiadomosc = wiadomosc.replace(wykryte, Wiadomosci.wiad("advertisment-format").replace("{advertisment}", wykryte));
		wiadomosc = Wiadomosci.wiad("advertisement-detection-alert").replace("{player}", gracz.getName()).replace("{message}", wiadomosc);

		Bukkit.broadcast(wiadomosc, "dchat.notify.adversiment");
		Main.plugin.getLogger().log(Level.INFO ,wiadomosc);
		
		if(czyUkarac)
			wykonajKomendy(gracz, (ArrayList<String>) Config.getConfig().getList("AdvertisementCommand"));
	}
}
