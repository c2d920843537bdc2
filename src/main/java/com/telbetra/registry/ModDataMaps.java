/*
 * Declares three NeoForge data maps that let datapacks attach values to registry entries. Items
 * can get a DamageProfile and extra attribute modifiers, and spell schools can get a
 * SchoolProcDefinition. register must be called from RegisterDataMapTypesEvent, or none of the
 * maps is loaded.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;
import com.telbetra.damage.DamageProfile;
import com.telbetra.proc.SchoolProcDefinition;
import com.mojang.serialization.Codec;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public final class ModDataMaps {
    private ModDataMaps() {}
    
    /**
     * Synced to clients with the same codec used for loading, and marked mandatory.
     */
    public static final DataMapType<Item, DamageProfile> DAMAGE_PROFILES =
            DataMapType.builder(TelbeTra.id("damage_profiles"), Registries.ITEM, DamageProfile.CODEC)
                    .synced(DamageProfile.CODEC, true)
                    .build();
    
    /**
     * Keyed by the spell-school registry and not synced, so proc definitions exist only on the
     * server.
     */
    public static final DataMapType<SchoolType, SchoolProcDefinition> SCHOOL_PROCS =
            DataMapType.builder(TelbeTra.id("school_procs"), SchoolRegistry.SCHOOL_REGISTRY_KEY,
                    SchoolProcDefinition.CODEC).build();
    
    /**
     * A list codec of attribute modifier entries, used both for loading and for syncing
     * ITEM_ATTRIBUTES.
     */
    private static final Codec<List<ItemAttributeModifiers.Entry>> ATTRIBUTE_MODIFIERS_CODEC =
            ItemAttributeModifiers.Entry.CODEC.listOf();
    
    /** Attribute modifiers assigned to items through data. */
    public static final DataMapType<Item, List<ItemAttributeModifiers.Entry>> ITEM_ATTRIBUTES =
            DataMapType.builder(TelbeTra.id("item_attributes"), Registries.ITEM, ATTRIBUTE_MODIFIERS_CODEC)
                    .synced(ATTRIBUTE_MODIFIERS_CODEC, true)
                    .build();
    
    public static void register(RegisterDataMapTypesEvent event) {
        event.register(DAMAGE_PROFILES);
        event.register(SCHOOL_PROCS);
        event.register(ITEM_ATTRIBUTES);
    }
}
