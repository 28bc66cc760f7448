package com.github.norritra.chat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The built jar on the stand-in BungeeCord proxy, in a java process of its own so that the
 * proxy's class loader loads the plugin.
 */
class RelayIT {

    @Test
    void powiadomienieIdzieDoInnychSerwerow(@TempDir File folder) throws Exception {
        File pluginy = new File(folder, "plugins");
        pluginy.mkdirs();
        // The jar named by the plugin.jar property is copied into the plugins folder that the
        // proxy gets as its first argument.
        Files.copy(new File(System.getProperty("plugin.jar")).toPath(), new File(pluginy, "chat.jar").toPath());
        Process proxy = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("serwer.jar"), "stubs.bungee.SerwerProxy", pluginy.getPath(), "lobby", "survival", "creative")
                .redirectErrorStream(true).start();
        // The input ends with stop, and the stream is closed, so the process finishes and waitFor
        // can return.
        proxy.getOutputStream().write("lobby dmcchat:notify hello badword Steve\nstop\n".getBytes(StandardCharsets.UTF_8));
        proxy.getOutputStream().close();
        // The whole output is read before waitFor, which returns only once the process has closed
        // its output, so the wait cannot hang on a full pipe.
        List<String> wyjscie = new String(proxy.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        assertTrue(proxy.waitFor(60, TimeUnit.SECONDS));
        // The joined output is the failure message, so a failing run shows what the proxy printed.
        assertTrue(wyjscie.contains("[to survival] dmcchat:notify hello badword Steve lobby"), String.join("\n", wyjscie));
        assertTrue(wyjscie.contains("[to creative] dmcchat:notify hello badword Steve lobby"));
        assertFalse(wyjscie.stream().anyMatch(linia -> linia.startsWith("[to lobby]")));
    }
}
