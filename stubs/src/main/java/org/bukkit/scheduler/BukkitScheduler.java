package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Spigot server's scheduler (not served). Its clock moves only when tick is
 * called: a task runs on the first tick after its delay, a timer again after each period.
 */
public class BukkitScheduler {
    private final List<Zadanie> zadania = new ArrayList<>();
    private long teraz = 0;

    private class Zadanie implements BukkitTask {
        final Runnable kod;
        final long okres;
        long nastepny;

        Zadanie(Runnable kod, long opoznienie, long okres) {
            this.kod = kod;
            this.okres = okres;
            this.nastepny = teraz + Math.max(1, opoznienie);
        }

        @Override
        public void cancel() {
            zadania.remove(this);
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable kod) {
        return dodaj(new Zadanie(kod, 1, 0));
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable kod, long opoznienie, long okres) {
        return dodaj(new Zadanie(kod, opoznienie, Math.max(1, okres)));
    }

    private BukkitTask dodaj(Zadanie zadanie) {
        zadania.add(zadanie);
        return zadanie;
    }

    public void tick(long ile) {
        for (long i = 0; i < ile; i++) {
            teraz++;
            for (Zadanie zadanie : new ArrayList<>(zadania)) {
                if (zadanie.nastepny != teraz || !zadania.contains(zadanie)) {
                    continue;
                }
                if (zadanie.okres > 0) {
                    zadanie.nastepny += zadanie.okres;
                } else {
                    zadania.remove(zadanie);
                }
                // A task's exception escapes tick, skipping the rest; Bukkit logs it and carries
                // on.
                zadanie.kod.run();
            }
        }
    }

    /**
     * Clears all tasks; Bukkit's cancelTasks takes a plugin and cancels only that plugin's.
     */
    public void cancelTasks() {
        zadania.clear();
    }
}
