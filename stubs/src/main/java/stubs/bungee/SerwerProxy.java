package stubs.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import stubs.Zastepca;

/**
 * Stand-in for the BungeeCord proxy (not served; its API is). Loads the plugins folder with the
 * real PluginManager, knows the backend servers named after the folder, and reads console lines:
 * "lobby dmcchat:notify text" is a plugin message from server lobby; "stop" disables the plugins.
 * Data sent to a backend server is shown as "[to survival] channel text". What no plugin here
 * calls is not offered.
 *
 * java -cp stubs/target/serwer.jar stubs.bungee.SerwerProxy plugins lobby survival
 */
public class SerwerProxy extends ProxyServer {
    private final Logger logger = Logger.getLogger("Proxy");
    private final File folderPluginow;
    private final PluginManager pluginManager;
    private final Map<String, ServerInfo> serwery = new LinkedHashMap<>();
    private final Set<String> kanaly = new HashSet<>();

    public SerwerProxy(File folderPluginow, String... nazwySerwerow) {
        this.folderPluginow = folderPluginow;
        for (String nazwa : nazwySerwerow) {
            serwery.put(nazwa, serwer(nazwa));
        }
        pluginManager = new PluginManager(this);
    }

    public static void main(String[] args) throws Exception {
        Zastepca.dziennikNaKonsole();
        SerwerProxy proxy = new SerwerProxy(new File(args[0]), Arrays.copyOfRange(args, 1, args.length));
        ProxyServer.setInstance(proxy);
        proxy.pluginManager.detectPlugins(proxy.folderPluginow);
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        BufferedReader wejscie = new BufferedReader(new InputStreamReader(System.in));
        String linia;
        while ((linia = wejscie.readLine()) != null && !linia.equals("stop")) {
            String[] slowa = linia.split(" ", 3);
            if (slowa.length == 3 && proxy.serwery.containsKey(slowa[0])) {
                // Unlike BungeeCord, where a message from a backend server has the player's
                // connection as its receiver, the receiver here is null.
                proxy.pluginManager.callEvent(new PluginMessageEvent(proxy.polaczenie(slowa[0]), null, slowa[1], slowa[2].getBytes()));
            } else {
                System.out.println("Unknown console line: " + linia);
            }
        }
        proxy.stop();
    }

    private ServerInfo serwer(String nazwa) {
        return Zastepca.utworz(ServerInfo.class, (metoda, argumenty) -> switch (metoda) {
            case "getName", "toString" -> nazwa;
            case "sendData" -> {
                // Unlike BungeeCord, which sends the data to the backend server through a player's
                // connection, this only prints the channel and the bytes as text and answers true.
                System.out.println("[to " + nazwa + "] " + argumenty[0] + " " + new String((byte[]) argumenty[1]));
                yield true;
            }
            default -> null;
        });
    }

    /**
     * The connection to a backend server that a plugin message comes from.
     */
    private Server polaczenie(String nazwa) {
        return Zastepca.utworz(Server.class, (metoda, argumenty) -> switch (metoda) {
            case "getInfo" -> serwery.get(nazwa);
            case "toString" -> nazwa;
            default -> null;
        });
    }

    @Override
    public void stop() {
        // Only calls onDisable on each plugin, unlike BungeeCord, which also disconnects the
        // players and shuts the proxy down.
        for (Plugin plugin : pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    @Override
    public void stop(String powod) {
        // The reason is ignored; BungeeCord shows it to the players it disconnects.
        stop();
    }

    @Override
    public String getName() {
        return "SerwerProxy";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Map<String, ServerInfo> getServers() {
        return serwery;
    }

    @Override
    public ServerInfo getServerInfo(String nazwa) {
        return serwery.get(nazwa);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public void registerChannel(String kanal) {
        kanaly.add(kanal);
    }

    @Override
    public void unregisterChannel(String kanal) {
        kanaly.remove(kanal);
    }

    @Override
    public Collection<String> getChannels() {
        return kanaly;
    }

    @Override
    public File getPluginsFolder() {
        return folderPluginow;
    }

    @Override
    public String getTranslation(String nazwa, Object... argumenty) {
        // Unlike BungeeCord, which looks the key up in its message bundle and formats the
        // arguments into it, this returns the key unchanged and ignores the arguments.
        return nazwa;
    }

    // The proxy's other parts (players, connections, configuration, scheduler) are not offered.

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProxiedPlayer getPlayer(String nazwa) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProxiedPlayer getPlayer(UUID id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getGameVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getProtocolVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String nazwa, InetSocketAddress adres, String motd, boolean zastrzezony) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String nazwa, SocketAddress adres, String motd, boolean zastrzezony) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandSender getConsole() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TaskScheduler getScheduler() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOnlineCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void broadcast(String wiadomosc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void broadcast(BaseComponent... wiadomosc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void broadcast(BaseComponent wiadomosc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<String> getDisabledCommands() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProxyConfig getConfig() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String nazwa) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Title createTitle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Unsafe unsafe() {
        throw new UnsupportedOperationException();
    }
}
