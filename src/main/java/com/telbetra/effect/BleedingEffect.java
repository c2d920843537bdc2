/*
 * Harmful effect that hurts its bearer with hemorrhage damage about once per second while it
 * lasts. The duration check decides which ticks apply damage, and the tick method then deals it.
 */
package com.telbetra.effect;

import com.telbetra.registry.ModDamageTypes;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Bleeding - deals 1 damage (+ amplifier) every second as hemorrhage damage. Applied by the slash
 * proc.
 */
public final class BleedingEffect extends MobEffect {

    private static final int INTERVAL_TICKS = 20;

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // This applies whenever the remaining duration in ticks is a multiple of 20, so once every
        // 20 ticks.
        return duration % INTERVAL_TICKS == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Damage grows with the amplifier: amplifier 0 deals 1.0 and amplifier 2 deals 3.0.
        entity.hurt(entity.level().damageSources().source(ModDamageTypes.HEMORRHAGE), 1.0F + amplifier);
        return true;
    }
}
