// Stand-in for Iron's Spells' ImmolateEffect: a burning effect that stacks.
package io.redspace.ironsspellbooks.effect;

import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class ImmolateEffect extends MobEffect {
    private static final int STACK_TICKS = 100;

    public ImmolateEffect() {
        super(MobEffectCategory.HARMFUL, 0xE04A1B);
    }

    /** One stack more than the target has (the first is amplifier 0), for a fresh duration; returns the new instance. */
    public static MobEffectInstance addImmolateStack(LivingEntity target, LivingEntity attacker) {
        MobEffectInstance current = target.getEffect(MobEffectRegistry.IMMOLATE);
        MobEffectInstance stacked = new MobEffectInstance(MobEffectRegistry.IMMOLATE, STACK_TICKS,
                current == null ? 0 : current.getAmplifier() + 1);
        target.addEffect(stacked, attacker);
        return stacked;
    }
}
