/*
 * Registers the per-entity build-up attachment, which holds a BuildupTracker created fresh for
 * each entity. The holder only resolves after register has been called with the mod event bus.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;
import com.telbetra.buildup.BuildupTracker;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Per-entity build-up state. */
public final class ModAttachments {
    private ModAttachments() {}
    
    /**
     * Deferred registry of attachment types under the mod id, handed to the bus in register.
     */
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, TelbeTra.MOD_ID);
    
    // No copyOnDeath: build-up resets when the entity dies.
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<BuildupTracker>> BUILDUP =
            ATTACHMENTS.register("buildup", () -> AttachmentType.builder(BuildupTracker::new).build());
    
    public static void register(IEventBus modBus) {
        ATTACHMENTS.register(modBus);
    }
}
