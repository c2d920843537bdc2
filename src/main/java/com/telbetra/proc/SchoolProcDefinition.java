/*
 * A school's proc described as data decoded from the school procs data map: a damage scale plus a
 * list of effects. When the dispatcher finds a definition for a school, it runs trigger in place
 * of the built-in proc. Trigger hurts the target, adds each listed effect, and shows particles in
 * the school's targeting color along with the school's cast sound.
 */
package com.telbetra.proc;

import com.telbetra.registry.ModDataMaps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * A school's proc behavior as pure data: a damage scale and a list of effects to apply to the target.
 */
public record SchoolProcDefinition(
        float damage,
        List<EffectEntry> effects
) implements Proc {

    /**
     * Both fields are optional: missing damage defaults to 0.5 and missing effects to an empty
     * list. Negative damage fails to decode.
     */
    public static final Codec<SchoolProcDefinition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.floatRange(0, Float.MAX_VALUE).optionalFieldOf("damage", 0.5F)
                    .forGetter(SchoolProcDefinition::damage),
            EffectEntry.CODEC.listOf().optionalFieldOf("effects", List.of())
                    .forGetter(SchoolProcDefinition::effects)
    ).apply(instance, SchoolProcDefinition::new));

    /** This school's definition off the data map, if one is declared. */
    public static @Nullable SchoolProcDefinition of(SchoolType school) {
        // Gives null when the school has no registry key or no data map entry.
        return SchoolRegistry.REGISTRY.getResourceKey(school)
                .map(key -> SchoolRegistry.REGISTRY.getData(ModDataMaps.SCHOOL_PROCS, key))
                .orElse(null);
    }

    @Override
    public void trigger(ProcContext context) {
        LivingEntity target = context.target();
        // A damage of 0 skips the hit and still applies the effects and visuals. Otherwise, for
        // example, 0.5 times 8 attack damage and a multiplier of 1 gives 4, before the power and
        // resistance multipliers.
        if (damage > 0) {
            context.hurt(target, context.schoolDamageSource(), context.scaledDamage(damage, target));
        }
        for (EffectEntry effect : effects) {
            // Each entry builds a fresh effect instance on every trigger, so no instance is shared
            // between targets.
            target.addEffect(effect.create(), context.attacker());
        }
        context.particles(target, new DustParticleOptions(context.school().getTargetingColor(), 1.4F), 30, 0.5);
        context.schoolSound();
    }

    /** A mob effect to apply: the registry id of any vanilla or iron's status effect. */
    public record EffectEntry(Holder<MobEffect> effect, int duration, int amplifier) {

        /**
         * The effect id and duration are required, and duration must be positive. The amplifier
         * defaults to 0 and is limited to 0 through 255.
         */
        public static final Codec<EffectEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("effect")
                        .forGetter(EffectEntry::effect),
                ExtraCodecs.POSITIVE_INT.fieldOf("duration").forGetter(EffectEntry::duration),
                Codec.intRange(0, 255).optionalFieldOf("amplifier", 0).forGetter(EffectEntry::amplifier)
        ).apply(instance, EffectEntry::new));

        MobEffectInstance create() {
            return new MobEffectInstance(effect, duration, amplifier);
        }
    }
}
