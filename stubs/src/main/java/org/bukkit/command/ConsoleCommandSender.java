package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Spigot server's console sender (not served): holds every permission and shows
 * what it receives as "[console] …".
 */
public class ConsoleCommandSender implements CommandSender {
    private final List<String> otrzymane = new ArrayList<>();

    @Override
    public void sendMessage(String wiadomosc) {
        otrzymane.add(wiadomosc);
        System.out.println("[console] " + wiadomosc);
    }

    @Override
    public boolean hasPermission(String permisja) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    public List<String> getOtrzymane() {
        return otrzymane;
    }
}
