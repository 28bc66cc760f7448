/*
 * Starts and stops one repeating server task that broadcasts the configured automatic messages in
 * turn. Both methods return a localized status string for the caller to show. The shared static
 * task handle is what makes a second start refuse and makes a stop with no running task report an
 * error.
 */
package com.github.norritra.chat.event;

import com.github.norritra.chat.Main;
import com.github.norritra.chat.inne.Config;
import com.github.norritra.chat.inne.Wiadomosci;
import com.github.norritra.chat.komenda.AutoWiadomosci;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class E_AutoWiadomosci {

	/**
	 * Null means no broadcast task is running; only stworzWatek sets it and only zastopujWatek
	 * clears it.
	 */
	static BukkitTask watekID = null;

	public static String stworzWatek() {
		if(watekID == null) {
			// minutes converted to server ticks (1200 ticks per minute)
			int coIleTickow = Config.getConfig().getInt("TimeAutoMessages")*1200;
			Main.plugin.getLogger().info("I am starting showing automessages (" + coIleTickow + ")");
			
			if(AutoWiadomosci.getWiadomosci().size() == 0) {
				Bukkit.getServer().getLogger().info("No such automessages.");
				return Wiadomosci.wiad("command-automessages-start-error2");
			}
			
			// A one-element array lets the anonymous runnable advance the index, because captured
			// locals must be effectively final.
			final int[] numerWiad = {0};
			// The first broadcast comes after one full interval and then repeats every interval;
			// for example, 5 minutes gives a 6000-tick delay and period.
			watekID =  new BukkitRunnable()  {
			     
			    @Override
			    public void run() {
			    	Bukkit.broadcastMessage(AutoWiadomosci.sformatuj(numerWiad[0]));
			    	
			    	numerWiad[0]++;
			    	// Wraps back to the first message, so 3 messages go 0,1,2,0. The size is read
			    	// on every run, so a list that shrinks also resets the index.
			    	if(numerWiad[0] >= AutoWiadomosci.getWiadomosci().size())
			    		numerWiad[0] = 0;
			    }
			}.runTaskTimer(Main.plugin, coIleTickow, coIleTickow);
			
			return Wiadomosci.wiad("command-automessages-start");
		} else {
			return Wiadomosci.wiad("command-automessages-start-error");
		}
	}
	
	public static String zastopujWatek() {
		if(watekID != null) {
			watekID.cancel();
			watekID = null;
			
			return Wiadomosci.wiad("command-automessages-stop");
		} 
		
		return Wiadomosci.wiad("command-automessages-stop-error");
	}
}
