/*
 * Tests BuildupTracker alone, with fixed settings and explicit game times, and no world involved.
 * add(kind, amount, now, settings, 60) records a hit and returns true only when it triggers.
 * bars(now, settings) reports decayed values and current thresholds at a given time. Calls must
 * move forward in time, because each result depends on earlier hits.
 */
package com.telbetra.buildup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class BuildupTrackerTest {
    /** Delay 60 ticks, drain 1.25 a tick, reset after 300, lockout 100, growth 0.5. */
    private static final BuildupSettings SETTINGS = new BuildupSettings(1, 0.5F, 60, 1.25F, 300, 100, 0.5F);
    private static final ResourceLocation SLASH = ResourceLocation.fromNamespaceAndPath("elemental_melee", "slash");

    private final BuildupTracker tracker = new BuildupTracker();

    private float value(long now) {
        List<BuildupSyncPayload.Bar> bars = tracker.bars(now, SETTINGS);
        // A missing bar reads as 0, so a fully drained meter and an absent one compare the same.
        return bars.isEmpty() ? 0 : bars.get(0).value();
    }

    @Test
    void everyHitRestartsTheDelayThenTheMeterDrains() {
        tracker.add(SLASH, 50, 0, SETTINGS, 60);
        // A zero-amount hit at tick 50 still restarts the delay, so the meter holds 50 until tick
        // 110.
        assertFalse(tracker.add(SLASH, 0, 50, SETTINGS, 60));
        assertEquals(50, value(110));
        // Ten ticks of draining at 1.25 gives 50 − 12.5 = 37.5. By tick 200 it is empty, and the
        // bar is dropped entirely.
        assertEquals(37.5F, value(120));
        assertEquals(0, value(200));
        assertTrue(tracker.bars(200, SETTINGS).isEmpty());
    }

    @Test
    void triggersLockOutRaiseTheThresholdAndIdleMetersReset() {
        assertTrue(tracker.add(SLASH, 100, 0, SETTINGS, 60));
        // The hit at tick 99 lands inside the lockout that followed the trigger at tick 0, so it
        // adds nothing.
        assertFalse(tracker.add(SLASH, 50, 99, SETTINGS, 60));
        assertEquals(0, value(99));
        assertFalse(tracker.add(SLASH, 140, 100, SETTINGS, 60));
        // After one trigger the threshold is 150, so 140 falls short; the further 10 at tick 101
        // reaches it.
        assertEquals(150F, tracker.bars(100, SETTINGS).get(0).threshold());
        assertTrue(tracker.add(SLASH, 10, 101, SETTINGS, 60));
        assertEquals(200F, SETTINGS.threshold(2));

        // An add 299 ticks after the last one keeps the raised threshold. The add a full 300 ticks
        // later resets it to 100, leaving only the new 10.
        assertFalse(tracker.add(SLASH, 10, 101 + 299, SETTINGS, 60));
        assertEquals(200F, tracker.bars(400, SETTINGS).get(0).threshold());
        tracker.add(SLASH, 10, 400 + 300, SETTINGS, 60);
        assertEquals(100F, tracker.bars(700, SETTINGS).get(0).threshold());
        assertEquals(10, value(700));
        assertEquals(460, SETTINGS.resetTicksFor(60, 500));
    }
}
