package com.telbetra.registry;

import com.telbetra.buildup.BuildupSyncPayload;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The mod's network payloads. */
public final class ModNetwork {
    private ModNetwork() {}
    
    /**
     * Build-up bars only travel from the server to clients.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(BuildupSyncPayload.TYPE, BuildupSyncPayload.STREAM_CODEC,
                BuildupSyncPayload::handle);
    }
}
