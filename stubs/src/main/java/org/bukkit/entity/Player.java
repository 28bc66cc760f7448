package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Spigot API's Player (not served): a player with op or granted permission
 * nodes, who shows what it receives as "[Name] …".
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uuid;
    private final Set<String> permisje = new HashSet<>();
    private final List<String> otrzymane = new ArrayList<>();
    private boolean op;

    public Player(String name) {
        this.name = name;
        // The id an offline-mode server gives the name.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String wiadomosc) {
        otrzymane.add(wiadomosc);
        System.out.println("[" + name + "] " + wiadomosc);
    }

    /**
     * Nodes no plugin declares default to op, as on a server.
     */
    @Override
    public boolean hasPermission(String permisja) {
        return op || permisje.contains(permisja);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void dodajPermisje(String permisja) {
        permisje.add(permisja);
    }

    public List<String> getOtrzymane() {
        return otrzymane;
    }
}
