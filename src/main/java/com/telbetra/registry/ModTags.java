/*
 * Declares tag keys used by the mod: damage types, item lists for the three weapon kinds, and
 * entity types that resist procs. The tags' contents come from data files. This class is separate
 * from the spellbook library's ModTags, which SchoolProcs imports for CANT_ROOT.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ModTags {
    private ModTags() {}
    
    /** Damage types that count as weapon attacks. */
    public static final TagKey<DamageType> WEAPON_ATTACKS =
            TagKey.create(Registries.DAMAGE_TYPE, TelbeTra.id("weapon_attacks"));
    
    /** Default weapon-kind membership lists; datapacks can extend them. */
    public static final TagKey<Item> DEFAULT_BLUNT_WEAPONS =
            TagKey.create(Registries.ITEM, TelbeTra.id("default_blunt"));
    
    /**
     * Companion to the blunt list, for slash weapons.
     */
    public static final TagKey<Item> DEFAULT_SLASH_WEAPONS =
            TagKey.create(Registries.ITEM, TelbeTra.id("default_slash"));
    
    /**
     * Companion to the blunt list, for pierce weapons.
     */
    public static final TagKey<Item> DEFAULT_PIERCE_WEAPONS =
            TagKey.create(Registries.ITEM, TelbeTra.id("default_pierce"));
    
    /** Entity types that resist procs. */
    public static final TagKey<EntityType<?>> PROC_RESISTANT =
            TagKey.create(Registries.ENTITY_TYPE, TelbeTra.id("proc_resistant"));
    
}
