package com.telbetra.buildup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Pure per-entity buildup state machine: one meter per damage-kind id, all time passed
 * in explicitly, decay handled lazily. All tuning is passed in. No proc execution -
 * {@link #add} just reports that a threshold was crossed.
 */
public final class BuildupTracker {

    /**
     * Insertion order is kept, so bars are listed in the order each kind was first hit.
     */
    private final Map<ResourceLocation, Meter> meters = new LinkedHashMap<>(4);

    /**
     * Adds buildup for a kind. Returns true exactly when this call crossed the
     * threshold.
     *
     * @param decayDelayTicks this meter's own decay delay (owner-read multiplier applied
     *                        by the caller)
     */
    public boolean add(ResourceLocation kind, float amount, long now, BuildupSettings settings,
                       long decayDelayTicks) {
        Meter meter = meters.computeIfAbsent(kind, k -> new Meter());
        // Settle before moving lastHit, so decay and reset are measured from the previous hit.
        meter.settle(now, settings);
        // A hit during lockout, or with zero amount, still restarts the decay delay and the reset
        // window.
        meter.lastHit = now;
        meter.decayDelay = decayDelayTicks;

        // Gain during lockout is discarded, not banked.
        if (now < meter.lockedUntil || amount <= 0) return false;

        meter.value += amount;
        // Any excess over the threshold is dropped. The raised trigger count makes the next
        // threshold higher.
        if (meter.value >= settings.threshold(meter.triggers)) {
            meter.value = 0f;
            meter.triggers++;
            meter.lockedUntil = now + settings.lockoutTicks();
            return true;
        }
        return false;
    }

    /** Snapshot of every active meter after settling; empty meters are omitted. */
    public List<BuildupSyncPayload.Bar> bars(long now, BuildupSettings settings) {
        List<BuildupSyncPayload.Bar> bars = new ArrayList<>(meters.size());
        meters.forEach((kind, meter) -> {
            meter.settle(now, settings);
            // Meters at 0 are skipped, even while locked out or still carrying trigger count.
            if (meter.value > 0) {
                bars.add(new BuildupSyncPayload.Bar(kind, meter.value,
                        settings.threshold(meter.triggers), (int) meter.decayDelay));
            }
        });
        return bars;
    }

    private static final class Meter {
        private float value;
        private int triggers;
        /**
         * Half of Long.MIN_VALUE keeps now - lastHit from overflowing. It also makes a brand-new
         * meter count as idle past any reset window.
         */
        private long lastHit = Long.MIN_VALUE / 2;
        private long settledAt;
        private long lockedUntil;
        private long decayDelay;

        /**
         * Applies decay accrued since the last settle. If the time since the last hit
         * covers the full-reset window (which extends with threshold growth), the meter
         * resets instead. Idempotent for a fixed `now`.
         */
        private void settle(long now, BuildupSettings settings) {
            long idle = now - lastHit;
            // A full reset also drops triggers, so the threshold ladder returns to its base.
            // Lockout is left untouched.
            if (idle >= settings.resetTicksFor(decayDelay, settings.threshold(triggers))) {
                value = 0f;
                triggers = 0;
            } else {
                // Decay starts only after the delay since the last hit, and time already settled
                // is never drained twice.
                long decayStart = Math.max(lastHit + decayDelay, settledAt);
                if (now > decayStart) {
                    value = Math.max(0f, value - settings.decayPerTick() * (now - decayStart));
                }
            }
            settledAt = now;
        }
    }
}
