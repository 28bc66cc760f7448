package stubs;

import java.lang.reflect.Proxy;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Part of the stand-ins (the servers and plugins that are not served): objects of a served API's
 * interfaces that answer only the members the chat plugin calls, and the log lines a server's
 * console shows.
 */
public final class Zastepca {

    public interface Odpowiedz {
        /**
         * Null for a member that is not offered (void members may give null).
         */
        Object dla(String metoda, Object[] argumenty);
    }

    @SuppressWarnings("unchecked")
    public static <T> T utworz(Class<T> typ, Odpowiedz odpowiedz) {
        return (T) Proxy.newProxyInstance(typ.getClassLoader(), new Class<?>[]{typ}, (obiekt, metoda, argumenty) -> {
            Object wynik = odpowiedz.dla(metoda.getName(), argumenty);
            if (wynik == null && metoda.getReturnType() != void.class) {
                throw new UnsupportedOperationException(typ.getSimpleName() + "." + metoda.getName() + " is not part of the stand-in");
            }
            return wynik;
        });
    }

    /**
     * Log lines go to standard output as "[INFO] [logger] message".
     */
    public static void dziennikNaKonsole() {
        Logger glowny = Logger.getLogger("");
        for (Handler handler : glowny.getHandlers()) {
            glowny.removeHandler(handler);
        }
        glowny.addHandler(new Handler() {
            @Override
            public void publish(LogRecord wpis) {
                System.out.println("[" + wpis.getLevel() + "] [" + wpis.getLoggerName() + "] " + new SimpleFormatter().formatMessage(wpis));
                if (wpis.getThrown() != null) {
                    wpis.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }
}
