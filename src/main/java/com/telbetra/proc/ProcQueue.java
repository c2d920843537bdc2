package com.telbetra.proc;

import com.telbetra.damage.DamageKind;
import com.telbetra.registry.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Defers procs out of the damage event they were scheduled in; they run at the end of the next
 * server tick.
 */
public final class ProcQueue {

    /**
     * One static list serves all levels. It is only touched on the server thread.
     */
    private static List<PendingProc> pending = new ArrayList<>();

    /** True while queued procs are running - the re-entrance guard. */
    private static boolean running;

    private ProcQueue() {
    }

    public static boolean isRunning() {
        return running;
    }

    public static void register(IEventBus gameBus) {
        gameBus.addListener(ProcQueue::onServerTick);
        gameBus.addListener(ProcQueue::onServerStopping);
    }

    /**
     * Schedule a proc to fire on the next server tick. It is dropped if the target has died or the
     * attacker has been removed by then.
     */
    public static void schedule(LivingEntity attacker, LivingEntity target, DamageKind kind) {
        // Duplicates are kept, so the same pair scheduled twice fires twice.
        pending.add(new PendingProc(attacker, target, kind));
    }

    private static void onServerTick(ServerTickEvent.Post event) {
        if (pending.isEmpty()) {
            return;
        }
        // The list is swapped before running, so procs scheduled by procs go into the fresh list.
        // That avoids changing `due` while iterating it and chaining procs without end within one
        // tick.
        List<PendingProc> due = pending;
        pending = new ArrayList<>(); // procs scheduled during this tick land next tick
        running = true;
        try {
            for (PendingProc proc : due) {
                proc.run();
            }
        } finally {
            // Resets the guard even if a proc throws; the rest of that batch is dropped.
            running = false;
        }
    }

    private static void onServerStopping(ServerStoppingEvent event) {
        pending = new ArrayList<>(); // stop means stop - don't carry over to the next server start
    }

    private record PendingProc(LivingEntity attacker, LivingEntity target, DamageKind kind) {

        void run() {
            // A dead attacker that hasn't been removed yet still fires its proc.
            if (!target.isAlive() || attacker.isRemoved()) {
                return;
            }
            if (!(target.level() instanceof ServerLevel level) || attacker.level() != level) {
                return; // attacker and target are no longer in the same server level; drop it
            }
            // Resistance is read when the proc fires, not when it was scheduled.
            boolean resistant = target.getType().is(ModTags.PROC_RESISTANT);
            Procs.trigger(new ProcContext(level, attacker, target, kind, resistant));
        }
    }
}
