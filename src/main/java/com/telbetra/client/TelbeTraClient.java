/*
 * Wires up the client when the mod is constructed: it registers the client config and its
 * configuration screen, adds the build-up HUD layer on the mod bus, and subscribes the tooltip,
 * world-bar and logout handlers on the game bus.
 */
package com.telbetra.client;

import com.telbetra.TelbeTra;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only wiring, loaded only on the physical client.
 */
@Mod(value = TelbeTra.MOD_ID, dist = Dist.CLIENT)
public final class TelbeTraClient {

	public TelbeTraClient(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
		// The cast gives the constructor reference the IConfigScreenFactory type, so the generic
		// configuration screen serves as this mod's config screen.
		container.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) ConfigurationScreen::new);
		modBus.addListener(TelbeTraClient::registerGuiLayers);
		// Lowest priority, so skips from other listeners are already in place.
		NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, DamageTooltips::onGatherSkippedTooltips);
		NeoForge.EVENT_BUS.addListener(DamageTooltips::onAddAttributeTooltips);
		NeoForge.EVENT_BUS.addListener(BuildupWorldBars::onRenderLiving);
		NeoForge.EVENT_BUS.addListener(TelbeTraClient::onLoggingOut);
	}

	private static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
		// Drops the own snapshot and every target snapshot, so no bars from the old session linger
		// after reconnecting.
		BuildupView.clear();
	}

	private static void registerGuiLayers(RegisterGuiLayersEvent event) {
		// Drawn after the air layer, so the HUD reads leftHeight and rightHeight once the status
		// bars have raised them, then raises them further for later layers.
		event.registerAbove(VanillaGuiLayers.AIR_LEVEL, TelbeTra.id("buildup_bars"), new BuildupHud());
	}
}
