/*
 * Defines a one-option config spec, the global build-up switch, in a static initializer.
 * buildupEnabled reads that option, returning its default of true until the spec is loaded.
 */
package com.telbetra.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's common config.
 */
public final class CommonConfig {
    /**
     * Assigned last in the static block, after the option is defined on the builder.
     */
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.BooleanValue BUILDUP_ENABLED;

    static {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        BUILDUP_ENABLED = builder.comment("Whether damage types build up and trigger their effects"
                        + " (bleeding, stuns, freezing and so on).",
                        "When false, weapons still deal typed damage but nothing builds up.")
                .define("enableBuildup", true);

        SPEC = builder.build();
    }

    private CommonConfig() {}

    public static boolean buildupEnabled() {
        // Falls back to the default while the config file is not loaded.
        return SPEC.isLoaded() ? BUILDUP_ENABLED.get() : BUILDUP_ENABLED.getDefault();
    }
}
