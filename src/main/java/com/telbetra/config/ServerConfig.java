/*
 * Declares every game-logic option on one builder in a static initializer, nests the build-up
 * tuning values under a "buildup" section, and builds SPEC from it. Each public accessor passes
 * its option to valueOf, which returns the configured value once SPEC is loaded and the option's
 * declared default before that. Callers such as the debug command can therefore ask at any time
 * without checking load state themselves.
 */
package com.telbetra.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's game-logic config: spell power scaling, mob attacks and build-up tuning.
 */
public final class ServerConfig {
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.DoubleValue SPELL_POWER_SCALING;
    private static final ModConfigSpec.BooleanValue INCLUDE_GENERIC_SPELL_POWER;
    private static final ModConfigSpec.BooleanValue AFFECT_MOB_ATTACKS;

    /**
     * These eight options are defined between push and pop below, so they live in the buildup
     * section of the file.
     */
    private static final ModConfigSpec.DoubleValue BUILDUP_PER_DAMAGE;
    private static final ModConfigSpec.DoubleValue SPELL_BUILDUP_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue RESISTANT_BUILDUP_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue DECAY_DELAY_SECONDS;
    private static final ModConfigSpec.DoubleValue DECAY_PER_SECOND;
    private static final ModConfigSpec.DoubleValue RESET_SECONDS;
    private static final ModConfigSpec.DoubleValue LOCKOUT_SECONDS;
    private static final ModConfigSpec.DoubleValue THRESHOLD_GROWTH;
    private static final ModConfigSpec.DoubleValue PROC_DAMAGE_MULTIPLIER;

    static {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // defineInRange takes the default, then the minimum, then the maximum; here 1.0 lies
        // between 0.0 and 10.0.
        SPELL_POWER_SCALING = builder.comment(
                        "How strongly spell power boosts the spell school portion of melee damage.",
                        "0 ignores spell power, 1 applies it exactly as it applies to spells.")
                .defineInRange("spellPowerScaling", 1.0, 0.0, 10.0);

        INCLUDE_GENERIC_SPELL_POWER = builder.comment(
                        "Whether the generic Spell Power attribute boosts school melee damage,",
                        "on top of the school's own spell power attribute (as it does for spells).")
                .define("includeGenericSpellPower", true);

        AFFECT_MOB_ATTACKS = builder.comment(
                        "Whether mobs holding weapons also deal typed damage. Players are always affected.")
                .define("affectMobAttacks", true);

        // push opens the buildup section, so every option defined until the matching pop is nested
        // under it.
        builder.comment(
                        "Each damage type fills its own build-up meter on the target. A full meter (100) triggers that type's effect.",
                        "Build-up is switched on or off for all worlds in config/elemental_melee-common.toml.")
                .push("buildup");

        // Worked example at the default: a hit dealing 10 damage after resistances adds 10 × 3.33
        // = 33.3 build-up, so three such hits add 99.9, just short of the 100 the section comment
        // names.
        BUILDUP_PER_DAMAGE = builder.comment(
                        "Build-up gained per point of damage dealt by a damage type, after resistances.",
                        "Kept low on purpose: build-up attributes on gear are meant to raise it for a build.")
                .defineInRange("buildupPerDamage", 3.33, 0.0, 1000.0);

        SPELL_BUILDUP_MULTIPLIER = builder.comment(
                        "Build-up multiplier for spell damage, which fills the meter of the spell's school. 0 turns this off.")
                .defineInRange("spellBuildupMultiplier", 1.0, 0.0, 100.0);

        // At the default 0.5, the 33.3 from a 10-damage hit becomes 16.65 against an entity in the
        // tag.
        RESISTANT_BUILDUP_MULTIPLIER = builder.comment(
                        "Build-up multiplier against entities in the #elemental_melee:proc_resistant tag (bosses).")
                .defineInRange("resistantBuildupMultiplier", 0.5, 0.0, 10.0);

        // With the defaults, a full meter of 100 holds for 3 seconds without hits, then drains at
        // 25 per second, emptying 4 seconds later, well before the 15-second reset.
        DECAY_DELAY_SECONDS = builder.comment("Seconds without being hit before a meter starts to drain.")
                .defineInRange("decayDelaySeconds", 3.0, 0.0, 600.0);

        DECAY_PER_SECOND = builder.comment("Build-up drained per second once draining starts.")
                .defineInRange("decayPerSecond", 25.0, 0.0, 1000.0);

        RESET_SECONDS = builder.comment(
                        "Seconds without being hit before a meter fully resets, including its raised threshold.")
                .defineInRange("resetSeconds", 15.0, 0.0, 3600.0);

        LOCKOUT_SECONDS = builder.comment(
                        "Seconds after an effect triggers before the same damage type can build up again on that target.")
                .defineInRange("lockoutSeconds", 5.0, 0.0, 600.0);

        THRESHOLD_GROWTH = builder.comment(
                        "How much the threshold rises after each trigger on the same target. 0.5 means 100, then 150, then 200.")
                .defineInRange("thresholdGrowth", 0.5, 0.0, 100.0);

        PROC_DAMAGE_MULTIPLIER = builder.comment("Multiplier for all damage dealt by triggered effects.")
                .defineInRange("procDamageMultiplier", 1.0, 0.0, 100.0);

        // Closes the buildup section before the spec is built; options defined after this line
        // would sit at the top level again.
        builder.pop();

        // Assigned after all twelve option fields are set, so the spec covers every one of them.
        SPEC = builder.build();
    }

    private ServerConfig() {}

    public static double spellPowerScaling() {
        return valueOf(SPELL_POWER_SCALING);
    }

    public static boolean includeGenericSpellPower() {
        return valueOf(INCLUDE_GENERIC_SPELL_POWER);
    }

    public static boolean affectMobAttacks() {
        return valueOf(AFFECT_MOB_ATTACKS);
    }

    public static double buildupPerDamage() {
        return valueOf(BUILDUP_PER_DAMAGE);
    }

    public static double spellBuildupMultiplier() {
        return valueOf(SPELL_BUILDUP_MULTIPLIER);
    }

    public static double resistantBuildupMultiplier() {
        return valueOf(RESISTANT_BUILDUP_MULTIPLIER);
    }

    public static double decayDelaySeconds() {
        return valueOf(DECAY_DELAY_SECONDS);
    }

    public static double decayPerSecond() {
        return valueOf(DECAY_PER_SECOND);
    }

    public static double resetSeconds() {
        return valueOf(RESET_SECONDS);
    }

    public static double lockoutSeconds() {
        return valueOf(LOCKOUT_SECONDS);
    }

    public static double thresholdGrowth() {
        return valueOf(THRESHOLD_GROWTH);
    }

    public static double procDamageMultiplier() {
        return valueOf(PROC_DAMAGE_MULTIPLIER);
    }

    /**
     * Shared by all twelve accessors; before the spec is loaded the option is not read at all, and
     * its declared default is returned instead.
     */
    private static <T> T valueOf(final ModConfigSpec.ConfigValue<T> option) {
        return SPEC.isLoaded() ? option.get() : option.getDefault();
    }
}
