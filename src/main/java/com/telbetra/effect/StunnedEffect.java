package com.telbetra.effect;

import com.telbetra.TelbeTra;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Stunned - lockdown of movement, jumping and flight via -100% total-multiplied attribute modifiers.
 * Mob navigation is halted and spell casts are interrupted every tick; attack, item-use and
 * spellcasting blocking lives in {@link StatusEffectHooks}.
 */
public final class StunnedEffect extends MobEffect {

    /**
     * A single id serves all three attributes, because modifier ids only need to be unique per
     * attribute.
     */
    private static final ResourceLocation MODIFIER_ID = TelbeTra.id("effect.stunned");

    public StunnedEffect() {
        super(MobEffectCategory.HARMFUL, 0xC8A26E);
        // A -1.0 total multiplier scales the final value by (1 - 1) = 0. Other total multipliers
        // multiply with it, so (1 + 0.5) * 0 is still 0.
        addAttributeModifier(Attributes.MOVEMENT_SPEED, MODIFIER_ID, -1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.FLYING_SPEED, MODIFIER_ID, -1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.JUMP_STRENGTH, MODIFIER_ID, -1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true; // keep mob navigation halted while stunned
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof Mob mob) {
            // Clears any path the AI set since the last tick, so the mob doesn't keep trying to
            // walk with zero speed.
            mob.getNavigation().stop();
        }
        SpellInterrupts.interrupt(entity);
        return true;
    }
}
