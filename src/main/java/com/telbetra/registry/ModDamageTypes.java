/*
 * Holds the resource key for the mod's hemorrhage damage type. Damage types are data-driven, so
 * the type itself comes from data and is looked up by this key.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/** This mod's damage types. */
public final class ModDamageTypes {
    private ModDamageTypes() {}
    
    public static final ResourceKey<DamageType> HEMORRHAGE = ResourceKey.create(Registries.DAMAGE_TYPE,
            TelbeTra.id("hemorrhage"));
}
