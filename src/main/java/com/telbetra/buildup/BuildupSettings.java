package com.telbetra.buildup;

import com.telbetra.config.ServerConfig;

/**
 * Immutable snapshot of the buildup tunables, built from config reads.
 */
public record BuildupSettings(float perDamage, float resistantMultiplier,
                              long decayDelayTicks, float decayPerTick,
                              long resetTicks, long lockoutTicks, float thresholdGrowth) {

    public static final float BASE_THRESHOLD = 100f;
    private static final double TICKS_PER_SECOND = 20.0;

    /**
     * Seconds become rounded ticks. For example, decayPerSecond 10 becomes 0.5 per tick, and 0.5 s
     * becomes 10 ticks.
     */
    public static BuildupSettings fromConfig() {
        return new BuildupSettings(
                (float) ServerConfig.buildupPerDamage(),
                (float) ServerConfig.resistantBuildupMultiplier(),
                ticks(ServerConfig.decayDelaySeconds()),
                (float) (ServerConfig.decayPerSecond() / TICKS_PER_SECOND),
                ticks(ServerConfig.resetSeconds()),
                ticks(ServerConfig.lockoutSeconds()),
                (float) ServerConfig.thresholdGrowth());
    }

    /** The diminishing-returns ladder: 100, 200, 300, 400 at growth = 1. */
    public float threshold(int previousTriggers) {
        // For example, growth 0.5 after two triggers gives 100 × (1 + 1) = 200. Growth 0 keeps the
        // threshold at 100.
        return BASE_THRESHOLD * (1 + thresholdGrowth * previousTriggers);
    }

    /**
     * Full-reset window derived from the stage's own numbers: bare {@link #resetTicks}
     * can be SHORTER than the decay delay plus the drain time for a high threshold,
     * which would reset a charged meter mid-cooldown.
     */
    public long resetTicksFor(long decayDelayTicks, float threshold) {
        // Example: threshold 200 at 0.5 per tick drains in 400 ticks. With a 60-tick delay the
        // window is at least 460. No decay means no drain term.
        long drainTicks = decayPerTick > 0 ? (long) Math.ceil(threshold / decayPerTick) : 0;
        return Math.max(resetTicks, decayDelayTicks + drainTicks);
    }

    private static long ticks(double seconds) {
        return Math.round(seconds * TICKS_PER_SECOND);
    }
}
