package com.telbetra.damage;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/** Anything that can take a share of a melee weapon's damage profile. */
public sealed interface DamageKind permits PhysicalDamage, SchoolDamage {

    /** Colour used when a spell school has no colour of its own. */
    TextColor FALLBACK_COLOR = TextColor.fromRgb(0xFFFFFF);

    /**
     * The id keys a kind in data maps, item components and network payloads. Physical ids are
     * checked before spell schools, so a school registered under a physical id can never be
     * resolved.
     */
    ResourceLocation id();

    /** Translated name of this damage kind. */
    Component displayName();

    /** Display colour for this damage kind. */
    TextColor color();

    /**
     * Multiplier applied to the share of damage this kind contributes, based on the attacker's
     * strength in it. {@code 1.0} for physical damage.
     */
    double powerMultiplier(LivingEntity attacker);

    /** Multiplier applied to the share of damage this kind contributes, based on the target's resist. */
    double resistanceMultiplier(LivingEntity target);

    /**
     * Resolves a damage type id: physical kinds first, then spell schools. Returns {@code null}
     * for an unknown id.
     */
    @Nullable
    static DamageKind byId(ResourceLocation id) {
        PhysicalDamage physical = PhysicalDamage.byId(id);
        if (physical != null) {
            return physical;
        }
        SchoolType school = SchoolRegistry.REGISTRY.get(id);
        // Each lookup builds a new SchoolDamage. Being a record, it compares equal to another
        // built from the same school.
        return school != null ? new SchoolDamage(school) : null;
    }

    /** Every damage kind, physical first and then the spell schools in registry order. */
    static List<DamageKind> all() {
        // This is copied into an ArrayList because List.of is immutable and the schools are
        // appended below.
        List<DamageKind> kinds = new ArrayList<>(List.of(PhysicalDamage.values()));
        for (SchoolType school : SchoolRegistry.REGISTRY) {
            kinds.add(new SchoolDamage(school));
        }
        return kinds;
    }
}
