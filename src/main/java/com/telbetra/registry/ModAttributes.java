/*
 * Registers every entity attribute of the mod during static initialization. These are three
 * target-side resistance percentages, one shared build-up multiplier, one shared decay-delay
 * multiplier, and a build-up/decay-delay pair for each damage kind. ATTRIBUTES is declared first
 * because the later static fields register into it as they initialize, in source order. register
 * hands the deferred register to the mod bus and adds a listener that gives every attribute to
 * every living entity type. forDamageKind then looks up a kind's pair by its id.
 */
package com.telbetra.registry;

import com.telbetra.TelbeTra;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.PercentageAttribute;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

/** This mod's entity-attribute registrations: the per-kind build-up and target-side damage-resistance tracks. */
public final class ModAttributes {
    private ModAttributes() {}
    
    /**
     * Must stay the first static field, since every holder below registers into it during class
     * initialization.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(Registries.ATTRIBUTE, TelbeTra.MOD_ID);
    
    /**
     * Resistances are named kind + _resist, such as blunt_resist, and do not clash with the
     * per-kind blunt_buildup names.
     */
    public static final DeferredHolder<Attribute, Attribute> BLUNT_RESIST = registerResistance("blunt");
    public static final DeferredHolder<Attribute, Attribute> SLASH_RESIST = registerResistance("slash");
    public static final DeferredHolder<Attribute, Attribute> PIERCE_RESIST = registerResistance("pierce");
    
    /** Multiplier on build-up, shared by all damage kinds. */
    public static final DeferredHolder<Attribute, Attribute> BUILDUP = registerBuildup("buildup");
    
    /** Multiplier on build-up decay delay, shared by all damage kinds. */
    public static final DeferredHolder<Attribute, Attribute> DECAY_DELAY = registerDecayDelay("decay_delay");
    
    /**
     * Per-damage-kind build-up and decay-delay attributes, keyed by the three weapon kinds and the ISS schools.
     */
    private static final Map<ResourceLocation, BuildupAttributes> BY_DAMAGE_KIND = registerPerKind(List.of(
            TelbeTra.id("blunt"), TelbeTra.id("slash"), TelbeTra.id("pierce"),
            SchoolRegistry.FIRE_RESOURCE, SchoolRegistry.ICE_RESOURCE, SchoolRegistry.LIGHTNING_RESOURCE,
            SchoolRegistry.HOLY_RESOURCE, SchoolRegistry.ENDER_RESOURCE, SchoolRegistry.BLOOD_RESOURCE,
            SchoolRegistry.EVOCATION_RESOURCE, SchoolRegistry.NATURE_RESOURCE, SchoolRegistry.ELDRITCH_RESOURCE));
    
    public static void register(IEventBus modBus) {
        ATTRIBUTES.register(modBus);
        // Without this listener, no entity type would carry these attributes.
        modBus.addListener(ModAttributes::addToAllEntities);
    }
    
    /** The per-kind attribute pair (schools included), or null for an unrecognized kind. */
    @Nullable
    public static BuildupAttributes forDamageKind(ResourceLocation kindId) {
        // Keys must match the ids listed in BY_DAMAGE_KIND exactly, so any other id returns null.
        return BY_DAMAGE_KIND.get(kindId);
    }
    
    /** The build-up and decay-delay attributes of one damage kind. */
    public record BuildupAttributes(Holder<Attribute> buildup, Holder<Attribute> decayDelay) {}
    
    private static Map<ResourceLocation, BuildupAttributes> registerPerKind(List<ResourceLocation> kinds) {
        Map<ResourceLocation, BuildupAttributes> byKind = new HashMap<>();
        for (ResourceLocation kind : kinds) {
            // Only the path is used for names, so an id with path fire yields fire_buildup and
            // fire_decay_delay, and the namespace is dropped.
            String name = kind.getPath();
            byKind.put(kind, new BuildupAttributes(registerBuildup(name + "_buildup"),
                    registerDecayDelay(name + "_decay_delay")));
        }
        // Returns an unmodifiable map, so the lookup table can't change after class
        // initialization.
        return Map.copyOf(byKind);
    }
    
    private static DeferredHolder<Attribute, Attribute> registerResistance(String damageKind) {
        String name = damageKind + "_resist";
        // Default 1.0, allowed range -100 to 100, synced to clients.
        return ATTRIBUTES.register(name, () -> new PercentageAttribute(
                "attribute.elemental_melee." + name, 1.0, -100, 100).setSyncable(true));
    }
    
    private static DeferredHolder<Attribute, Attribute> registerBuildup(String name) {
        return registerMultiplier(name, Attribute.Sentiment.POSITIVE);
    }
    
    private static DeferredHolder<Attribute, Attribute> registerDecayDelay(String name) {
        return registerMultiplier(name, Attribute.Sentiment.NEGATIVE);
    }
    
    /** Multiplier attribute: default 1, range 0 to 100; Buildup is + sentiment, Decay Delay −. */
    private static DeferredHolder<Attribute, Attribute> registerMultiplier(String name, Attribute.Sentiment sentiment) {
        return ATTRIBUTES.register(name, () -> new PercentageAttribute(
                "attribute.elemental_melee." + name, 1.0, 0, 100).setSyncable(true).setSentiment(sentiment));
    }
    
    /** Adds every attribute of this mod to every living entity type that lacks it. */
    private static void addToAllEntities(EntityAttributeModificationEvent event) {
        // Every living entity type in the event is visited against every entry of ATTRIBUTES,
        // including all per-kind pairs.
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            for (DeferredHolder<Attribute, ? extends Attribute> attribute : ATTRIBUTES.getEntries()) {
                // Skips types that already have the attribute, so existing defaults are left
                // untouched.
                if (!event.has(type, attribute)) {
                    event.add(type, attribute);
                }
            }
        }
    }
}
