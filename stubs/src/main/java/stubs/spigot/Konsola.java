package stubs.spigot;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;

import stubs.luckperms.LuckPermsZastepczy;

/**
 * Stand-in for the Spigot server's console (the host program is not served). Starts the stand-in
 * server in the current folder with the plugin jar and the stand-in plugins named after it, then
 * reads console lines from standard input; one tick passes after each line.
 *
 * java -cp stubs/target/serwer.jar stubs.spigot.Konsola 002_chat/target/chat.jar [PlaceholderAPI] [LuckPerms]
 */
public class Konsola {

    public static void main(String[] args) throws Exception {
        Server serwer = new Server(new File("plugins"));
        for (int i = 1; i < args.length; i++) {
            dodajPlugin(serwer, args[i]);
        }
        serwer.zaladujPlugin(new File(args[0]));
        BufferedReader wejscie = new BufferedReader(new InputStreamReader(System.in));
        String linia;
        while ((linia = wejscie.readLine()) != null && !linia.equals("stop")) {
            wykonaj(serwer, linia);
        }
        serwer.stop();
    }

    public static void dodajPlugin(Server serwer, String nazwa) throws ReflectiveOperationException {
        if (nazwa.equals("LuckPerms")) {
            LuckPermsZastepczy.zarejestruj();
        }
        serwer.getPluginManager().dodaj(() -> nazwa);
    }

    /**
     * Lines: "Steve: text", "console: command", "op Steve", "perm Steve node", "group Steve vip",
     * "tab Steve /command args", "tick N", "message channel text".
     */
    public static void wykonaj(Server serwer, String linia) {
        String[] slowa = linia.split(" ", 3);
        int dwukropek = linia.indexOf(": ");
        if (dwukropek > 0 && !linia.substring(0, dwukropek).contains(" ")) {
            String kto = linia.substring(0, dwukropek);
            String tekst = linia.substring(dwukropek + 2);
            if (kto.equals("console")) {
                serwer.dispatchCommand(serwer.getConsoleSender(), tekst);
            } else {
                serwer.chat(serwer.getGracz(kto), tekst);
            }
        } else if (slowa[0].equals("op") && slowa.length == 2) {
            serwer.getGracz(slowa[1]).setOp(true);
        } else if (slowa[0].equals("perm") && slowa.length == 3) {
            serwer.getGracz(slowa[1]).dodajPermisje(slowa[2]);
        } else if (slowa[0].equals("group") && slowa.length == 3) {
            LuckPermsZastepczy.ustawGrupe(serwer.getGracz(slowa[1]).getUniqueId(), slowa[2]);
        } else if (slowa[0].equals("tab") && slowa.length == 3) {
            Player gracz = serwer.getGracz(slowa[1]);
            List<String> podpowiedzi = serwer.tab(gracz, slowa[2]);
            System.out.println("[" + gracz.getName() + "] tab: " + String.join(" ", podpowiedzi));
        } else if (slowa[0].equals("tick") && slowa.length == 2) {
            serwer.getScheduler().tick(Long.parseLong(slowa[1]));
        } else if (slowa[0].equals("message") && slowa.length == 3) {
            serwer.wiadomoscZProxy(slowa[1], slowa[2]);
        } else {
            System.out.println("Unknown console line: " + linia);
        }
        serwer.getScheduler().tick(1);
    }
}
