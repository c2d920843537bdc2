package com.telbetra.client;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-side presentation preferences, edited from the in-game configuration screen.
 */
public final class ClientConfig {

	/**
	 * Built once in the static block and registered as the client config in TelbeTraClient.
	 */
	public static final ModConfigSpec SPEC;

	private static final ModConfigSpec.BooleanValue SHOW_BUILDUP_BARS;

	static {
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		// The key is the name stored in the client config file. Renaming it resets players' saved
		// choice to true.
		SHOW_BUILDUP_BARS = builder
				.comment("Show build-up bars: your own above the health bar, and enemies' above their heads.")
				.define("showBuildupBars", true);
		SPEC = builder.build();
	}

	private ClientConfig() {
	}

	/**
	 * Falls back to the spec's default while the config has not loaded yet.
	 */
	public static boolean showBuildupBars() {
		return SPEC.isLoaded() ? SHOW_BUILDUP_BARS.get() : SHOW_BUILDUP_BARS.getDefault();
	}
}
