package com.telbetra.buildup;

import com.telbetra.damage.DamageKind;
import com.telbetra.registry.ModAttributes;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves the per-kind buildup stats from entity attributes. A missing attribute,
 * or one the entity doesn't have, yields the default 1.0.
 */
final class BuildupStats {

    private BuildupStats() {}

    /**
     * Both components of the generation multiplier - the generic buildup stat plus its
     * per-kind variant - are read from the ATTACKER and multiplied
     * (generic 1.5 × per-kind 1.5 = 2.25).
     */
    static double buildupMultiplier(LivingEntity attacker, DamageKind kind) {
        // A kind with no registered attribute pair gets a null here, and its per-kind factor
        // counts as 1.0.
        ModAttributes.BuildupAttributes perKind = ModAttributes.forDamageKind(kind.id());
        return value(attacker, ModAttributes.BUILDUP)
                * value(attacker, perKind == null ? null : perKind.buildup());
    }

    /**
     * Same rule for the decay delay: the generic stat times the kind's own one, both
     * resolved on the meter's OWNER.
     */
    static double decayDelayMultiplier(LivingEntity meterOwner, DamageKind kind) {
        ModAttributes.BuildupAttributes perKind = ModAttributes.forDamageKind(kind.id());
        // This reads from the target that owns the meter, not from the attacker.
        return value(meterOwner, ModAttributes.DECAY_DELAY)
                * value(meterOwner, perKind == null ? null : perKind.decayDelay());
    }

    private static double value(LivingEntity entity, @Nullable Holder<Attribute> attribute) {
        // Presence is checked first, so entities whose attribute map lacks the attribute use 1.0.
        return attribute == null || !entity.getAttributes().hasAttribute(attribute) ? 1.0
                : entity.getAttributeValue(attribute);
    }
}
