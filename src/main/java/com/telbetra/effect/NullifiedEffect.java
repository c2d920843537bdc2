package com.telbetra.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Nullified - spellcasting is interrupted every tick and beneficial effects are denied (see
 * {@link StatusEffectHooks}).
 */
public final class NullifiedEffect extends MobEffect {

    public NullifiedEffect() {
        super(MobEffectCategory.HARMFUL, 0x9B30FF);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Checked every tick, so a cast that gets started anyway is cut off on the following tick.
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        SpellInterrupts.interrupt(entity);
        return true;
    }
}
