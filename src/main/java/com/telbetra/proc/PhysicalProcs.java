/*
 * Procs for the three physical damage kinds, each run with a ProcContext that carries level,
 * attacker, target and resistance. Each proc acts on its target and then plays particles and a
 * sound there through the context helpers. Slash deals max-health-relative damage with a cap, then
 * adds bleeding. Blunt applies nausea, then either a stun with an immediate spell interrupt or,
 * for resistant targets, a slow. Pierce applies rend.
 */
package com.telbetra.proc;

import com.telbetra.config.ServerConfig;
import com.telbetra.effect.SpellInterrupts;
import com.telbetra.registry.ModDamageTypes;
import com.telbetra.registry.ModEffects;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/** On-hit procs for the three physical damage types (hemorrhage, stagger, puncture). */
final class PhysicalProcs {

    /** Hemorrhage deals this fraction of the target's max health... */
    private static final float HEMORRHAGE_HEALTH_FRACTION = 0.1F;

    /** ...capped at this amount. */
    private static final float HEMORRHAGE_MAX_DAMAGE = 20.0F;

    /**
     * 100 ticks of bleeding, which at the bleed's 20-tick interval is about five hits.
     */
    private static final int BLEED_TICKS = 100;

    /** Blood-red dust particles. */
    private static final DustParticleOptions BLOOD =
            new DustParticleOptions(new Vector3f(0.55F, 0.0F, 0.0F), 1.2F);

    /**
     * At 20 ticks per second the stun lasts one second.
     */
    private static final int STUN_TICKS = 20;
    private static final int NAUSEA_TICKS = 200;
    private static final int NAUSEA_AMPLIFIER = 3;
    /** Resistant targets are slowed for this long instead of stunned. */
    private static final int RESISTANT_SLOW_TICKS = 40;

    private static final int PUNCTURE_TICKS = 200;
    private static final int PUNCTURE_REND_AMPLIFIER = 3;

    private PhysicalProcs() {
    }

    /**
     * Slash: hemorrhage damage scaled by the target's max health, then bleeding.
     */
    static void hemorrhage(ProcContext context) {
        LivingEntity target = context.target();
        // For example, 80 max health gives min(8, 20) = 8, while 300 max health gives min(30, 20)
        // = 20. Either result is then scaled by the configured multiplier.
        float damage = Math.min(target.getMaxHealth() * HEMORRHAGE_HEALTH_FRACTION, HEMORRHAGE_MAX_DAMAGE)
                * (float) ServerConfig.procDamageMultiplier();

        DamageSource source = new DamageSource(
                DamageSources.getHolderFromResource(target, ModDamageTypes.HEMORRHAGE), context.attacker());
        // The damage goes through the context, which clears the victim's invulnerability ticks and
        // skips knockback, so it can land just after the hit that triggered it.
        context.hurt(target, source, damage);

        target.addEffect(new MobEffectInstance(ModEffects.BLEEDING, BLEED_TICKS), context.attacker());
        context.particles(target, BLOOD, 24, 0.3);
        context.sound(SoundEvents.PLAYER_ATTACK_CRIT, 1.0F, 0.6F);
    }

    /**
     * Blunt: nausea, plus a stun that interrupts spellcasting. Resistant targets are slowed instead
     * of stunned.
     */
    static void stagger(ProcContext context) {
        LivingEntity target = context.target();
        target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, NAUSEA_TICKS, NAUSEA_AMPLIFIER),
                context.attacker());
        // Resistant targets skip the stun and get only iron's slowed effect, so they are not
        // locked down.
        if (context.resistant()) {
            context.slowTarget(RESISTANT_SLOW_TICKS);
        } else {
            target.addEffect(new MobEffectInstance(ModEffects.STUNNED, STUN_TICKS), context.attacker());
            // This cancels a running cast right away, without waiting for the stun's own effect
            // tick.
            SpellInterrupts.interrupt(target);
        }
        context.particles(target, ParticleTypes.CRIT, 16, 0.4);
        context.sound(SoundEvents.ANVIL_LAND, 0.6F, 1.4F);
    }

    /** Pierce: applies rend. */
    static void puncture(ProcContext context) {
        LivingEntity target = context.target();
        // Amplifier 3 gives rend at level IV.
        target.addEffect(new MobEffectInstance(MobEffectRegistry.REND, PUNCTURE_TICKS,
                PUNCTURE_REND_AMPLIFIER), context.attacker());
        context.particles(target, ParticleTypes.ENCHANTED_HIT, 16, 0.4);
        context.sound(SoundEvents.SHIELD_BREAK, 1.0F, 1.2F);
    }
}
