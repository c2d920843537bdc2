/*
 * Wires the mod into NeoForge when the loader constructs it. Registry content and
 * registration-event listeners go on the mod bus, and the common and server config specs are
 * registered with the container. Gameplay handlers for damage, buildup, proc queueing, status
 * effects, commands and item attributes go on the global game bus. The static id helper builds
 * resource locations under the mod's namespace, for example the buildup payload type.
 */
package com.telbetra;

import com.telbetra.buildup.BuildupHandler;
import com.telbetra.command.ModCommands;
import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;
import com.telbetra.damage.MeleeDamageHandler;
import com.telbetra.effect.StatusEffectHooks;
import com.telbetra.item.DataDrivenAttributes;
import com.telbetra.proc.ProcQueue;
import com.telbetra.registry.ModAttachments;
import com.telbetra.registry.ModAttributes;
import com.telbetra.registry.ModComponents;
import com.telbetra.registry.ModDataMaps;
import com.telbetra.registry.ModEffects;
import com.telbetra.registry.ModNetwork;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Mod entry point. Registers the mod's registries, configs and event handlers.
 */
@Mod(TelbeTra.MOD_ID)
public final class TelbeTra {

    public static final String MOD_ID = "elemental_melee";

    public TelbeTra(IEventBus modBus, ModContainer container) {
        ModAttributes.register(modBus);
        ModComponents.register(modBus);
        ModEffects.register(modBus);
        ModAttachments.register(modBus);
        // Data maps and network payloads are registered by mod-bus listeners rather than direct
        // calls, so they run only when the loader fires those registration events.
        modBus.addListener(ModDataMaps::register);
        modBus.addListener(ModNetwork::register);

        container.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);

        var gameBus = NeoForge.EVENT_BUS;
        // HIGH priority makes the melee handler run before normal-priority listeners of the same
        // incoming-damage event.
        gameBus.addListener(EventPriority.HIGH, MeleeDamageHandler::onIncomingDamage);
        gameBus.addListener(ModCommands::register);
        BuildupHandler.register(gameBus);
        ProcQueue.register(gameBus);
        StatusEffectHooks.register(gameBus);
        DataDrivenAttributes.register(gameBus);
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
