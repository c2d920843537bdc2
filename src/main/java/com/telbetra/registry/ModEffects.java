/*
 * Registers the mod's three mob effects (stunned, nullified, bleeding) through a deferred
 * register, each built by its own effect class. The holders resolve only after register has been
 * called with the mod bus. SchoolProcs.nullify reads NULLIFIED.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;
import com.telbetra.effect.BleedingEffect;
import com.telbetra.effect.NullifiedEffect;
import com.telbetra.effect.StunnedEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEffects {
    private ModEffects() {}
    
    /**
     * Deferred registry of mob effects under the mod id.
     */
    private static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, TelbeTra.MOD_ID);
    
    public static final DeferredHolder<MobEffect, MobEffect> STUNNED =
            EFFECTS.register("stunned", StunnedEffect::new);
    
    /** Applied by the Nullify proc. */
    public static final DeferredHolder<MobEffect, MobEffect> NULLIFIED =
            EFFECTS.register("nullified", NullifiedEffect::new);
    
    public static final DeferredHolder<MobEffect, MobEffect> BLEEDING =
            EFFECTS.register("bleeding", BleedingEffect::new);
    
    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }
}
