package stubs.luckperms;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

import stubs.Zastepca;

/**
 * Stand-in for the LuckPerms plugin (not served; its API is): registers with the real
 * LuckPermsProvider an instance whose users' primary group is the one set here, "default" when
 * none is. Members other than those the chat plugin calls are not offered.
 */
public final class LuckPermsZastepczy {
    private static final Map<UUID, String> grupy = new ConcurrentHashMap<>();

    public static void ustawGrupe(UUID gracz, String grupa) {
        grupy.put(gracz, grupa);
    }

    public static void zarejestruj() throws ReflectiveOperationException {
        UserManager uzytkownicy = Zastepca.utworz(UserManager.class, (metoda, argumenty) ->
                metoda.equals("getUser") ? uzytkownik((UUID) argumenty[0]) : null);
        LuckPerms api = Zastepca.utworz(LuckPerms.class, (metoda, argumenty) ->
                metoda.equals("getUserManager") ? uzytkownicy : null);
        // register is not public: a provider plugin reaches it by reflection.
        Method rejestracja = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        rejestracja.setAccessible(true);
        rejestracja.invoke(null, api);
    }

    private static User uzytkownik(UUID id) {
        return Zastepca.utworz(User.class, (metoda, argumenty) -> switch (metoda) {
            case "getUniqueId" -> id;
            case "getPrimaryGroup" -> grupy.getOrDefault(id, "default");
            default -> null;
        });
    }
}
