/*
 * Registers the damage_profile item data component holding a DamageProfile. It is saved with
 * DamageProfile.CODEC, sent to clients with its stream codec, and its encoded form is cached.
 * register must be called with the mod bus.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;
import com.telbetra.damage.DamageProfile;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModComponents {
    private ModComponents() {}
    
    private static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, TelbeTra.MOD_ID);
    
    /**
     * Persistent, so the profile survives saving and loading, and network-synchronized, so clients
     * see it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<DamageProfile>> DAMAGE_PROFILE =
            COMPONENTS.registerComponentType("damage_profile", builder -> builder
                    .persistent(DamageProfile.CODEC)
                    .networkSynchronized(DamageProfile.STREAM_CODEC)
                    .cacheEncoding());
    
    public static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
    }
}
