/*
 * Applies one on-hit effect per magic school to the target held in a ProcContext. Each method
 * reads the target, the attacker and the level from the context. Each then deals damage, adds
 * status effects, spawns entities or heals nearby allies, and finishes with particles and a sound
 * played through the context. Damage always goes through ctx.hurt, with amounts from
 * ctx.scaledDamage or ctx.unresistedDamage. The class holds no state apart from the tuning
 * constants. Every method except sonicRupture ends with ctx.schoolSound(), while sonicRupture
 * plays the warden boom instead.
 */
package com.telbetra.proc;

import com.telbetra.effect.SpellInterrupts;
import com.telbetra.registry.ModEffects;

import io.redspace.ironsspellbooks.capabilities.magic.SummonManager;
import io.redspace.ironsspellbooks.effect.ImmolateEffect;
import io.redspace.ironsspellbooks.entity.spells.root.RootEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;
import io.redspace.ironsspellbooks.util.ModTags;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

/**
 * The school on-hit procs, one method per school effect.
 */
final class SchoolProcs {
    /**
     * Static holder only, so it is never instantiated.
     */
    private SchoolProcs() {}
    
    /**
     * Fallback slow of 60 ticks (3 seconds at 20 ticks per second), shared by flashFreeze and
     * entangle when the target can't be frozen or rooted.
     */
    private static final int SLOW_TICKS = 60;
    /**
     * Extra ticks added past the freeze threshold, so the target counts as fully frozen for a
     * while instead of sitting exactly at the edge.
     */
    private static final int FREEZE_BUFFER_TICKS = 20;
    private static final int CHILL_TICKS = 100;
    
    /**
     * Base factor handed to scaledDamage for every hit in the chain, including the primary target.
     */
    private static final float ARC_DAMAGE = 0.5F;
    /**
     * Dry chain hits at most 3 extra enemies within 6 blocks, and wet chain hits at most 5 within
     * 8.
     */
    private static final int ARC_CHAINS = 3;
    private static final int ARC_CHAINS_WET = 5;
    private static final double ARC_RANGE = 6.0;
    private static final double ARC_RANGE_WET = 8.0;
    
    /**
     * Judgment damage factor before the undead doubling, so an undead target receives
     * scaledDamage(0.75) × 2.
     */
    private static final float JUDGMENT_DAMAGE = 0.75F;
    private static final float JUDGMENT_UNDEAD_MULTIPLIER = 2.0F;
    /**
     * Base ally heal, later multiplied by the attacker's power multiplier.
     */
    private static final float JUDGMENT_HEAL = 3.0F;
    private static final double JUDGMENT_HEAL_RADIUS = 6.0;
    
    private static final float EXSANGUINATE_DAMAGE = 0.5F;
    private static final int BLIGHT_TICKS = 200;
    /**
     * Amplifiers count from zero, so 2 gives Blight level III.
     */
    private static final int BLIGHT_AMPLIFIER = 2;
    
    private static final int NULLIFY_TICKS = 200;
    
    /**
     * Vexes summoned per Conjure proc, each living CONJURE_TICKS ticks.
     */
    private static final int CONJURE_VEXES = 2;
    private static final int CONJURE_TICKS = 200;
    
    private static final int ROOT_TICKS = 100;
    /**
     * Base root health before power scaling.
     */
    private static final float ROOT_HEALTH = 20.0F;
    
    private static final int POISON_TICKS = 100;
    private static final int POISON_AMPLIFIER = 1;
    
    private static final float SONIC_RUPTURE_DAMAGE = 0.75F;
    private static final float OVERLOAD_DAMAGE = 0.5F;
    
    static void combust(ProcContext ctx) {
        // Up to three Immolate stacks, stopping once the effect reaches amplifier 2.
        for (int applied = 0; applied < 3; applied++) {
            MobEffectInstance effect = ImmolateEffect.addImmolateStack(ctx.target(), ctx.attacker());
            // The check follows the call, so at least one stack is always added, even when the
            // target is already at amplifier 2 or above.
            if (effect.getAmplifier() >= 2) {
                break;
            }
        }
        ctx.particles(ctx.target(), ParticleTypes.FLAME, 24, 0.4);
        ctx.schoolSound();
    }
    
    static void flashFreeze(ProcContext ctx) {
        LivingEntity target = ctx.target();
        if (ctx.resistant() || !target.canFreeze()) {
            // Resistant or unfreezable targets are only slowed.
            ctx.slowTarget(SLOW_TICKS);
        }
        else {
            // Sets the frozen counter 20 ticks beyond what the target needs to freeze, so it is
            // frozen at once.
            target.setTicksFrozen(target.getTicksRequiredToFreeze() + FREEZE_BUFFER_TICKS);
            target.addEffect(new MobEffectInstance(MobEffectRegistry.CHILLED, CHILL_TICKS), ctx.attacker());
        }
        ctx.particles(target, ParticleTypes.SNOWFLAKE, 30, 0.5);
        ctx.schoolSound();
    }
    
    static void arc(ProcContext ctx) {
        LivingEntity target = ctx.target();
        // Wetness is read once, from the primary target, and decides both the range and the chain
        // count for every hop.
        boolean wet = target.isInWaterOrRain();
        // One damage source is shared by the primary hit and all chained hits.
        var source = ctx.schoolDamageSource();
        ctx.hurt(target, source, ctx.scaledDamage(ARC_DAMAGE, target));
        // previous holds the last entity hit, so each spark line runs hop to hop (target to first,
        // first to second) and not always from the primary target.
        LivingEntity previous = target;
        for (LivingEntity next : ctx.enemiesNear(
                target,
                wet ? ARC_RANGE_WET : ARC_RANGE,
                wet ? ARC_CHAINS_WET : ARC_CHAINS))
        {
            ctx.particleLine(ParticleTypes.ELECTRIC_SPARK, center(previous), center(next), 0.4);
            // Each chained hit is scaled against its own victim and not against the primary
            // target.
            ctx.hurt(next, source, ctx.scaledDamage(ARC_DAMAGE, next));
            previous = next;
        }
        ctx.particles(target, ParticleTypes.ELECTRIC_SPARK, 20, 0.4);
        ctx.schoolSound();
    }
    
    static void judgment(ProcContext ctx) {
        LivingEntity target = ctx.target();
        float damage = ctx.scaledDamage(JUDGMENT_DAMAGE, target);
        if (target.getType().is(EntityTypeTags.UNDEAD)) {
            damage *= JUDGMENT_UNDEAD_MULTIPLIER;
        }
        ctx.hurt(target, ctx.schoolDamageSource(), damage);
        // The ally heal scales with the attacker's power for this proc's kind.
        float heal = JUDGMENT_HEAL * (float) ctx.kind().powerMultiplier(ctx.attacker());
        for (LivingEntity ally : ctx.alliesNear(JUDGMENT_HEAL_RADIUS)) {
            ally.heal(heal);
            ctx.particles(ally, ParticleTypes.END_ROD, 8, 0.4);
        }
        ctx.particles(target, ParticleTypes.END_ROD, 16, 0.4);
        ctx.schoolSound();
    }
    
    static void exsanguinate(ProcContext ctx) {
        LivingEntity target = ctx.target();
        float healthBefore = target.getHealth();
        ctx.hurt(target, ctx.schoolDamageSource(), ctx.scaledDamage(EXSANGUINATE_DAMAGE, target));
        // Measured from the health change and not from the requested damage, so armor, absorption
        // or a cancelled hit all shrink the heal. For example, 10 health falling to 7.5 drains
        // 2.5.
        float drained = healthBefore - target.getHealth();
        // A zero or negative change, such as a blocked hit, gives no heal.
        if (drained > 0) {
            ctx.attacker().heal(drained);
        }
        // Blight is applied whether or not the hit dealt damage.
        target.addEffect(new MobEffectInstance(MobEffectRegistry.BLIGHT, BLIGHT_TICKS, BLIGHT_AMPLIFIER), ctx.attacker());
        ctx.particles(target, ParticleTypes.DAMAGE_INDICATOR, 12, 0.3);
        ctx.schoolSound();
    }
    
    static void nullify(ProcContext ctx) {
        LivingEntity target = ctx.target();
        // Loops over a copy, because removeEffect changes the live effect collection while it is
        // being iterated.
        for (MobEffectInstance effect : List.copyOf(target.getActiveEffects())) {
            // Only beneficial effects are stripped, so harmful and neutral ones stay.
            if (effect.getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL) {
                target.removeEffect(effect.getEffect());
            }
        }
        target.addEffect(new MobEffectInstance(ModEffects.NULLIFIED, NULLIFY_TICKS), ctx.attacker());
        SpellInterrupts.interrupt(target);
        ctx.particles(target, ParticleTypes.REVERSE_PORTAL, 40, 0.5);
        ctx.schoolSound();
    }
    
    static void conjure(ProcContext ctx) {
        ServerLevel level = ctx.level();
        LivingEntity attacker = ctx.attacker();
        LivingEntity target = ctx.target();
        for (int i = 0; i < CONJURE_VEXES; ++i) {
            var vex = EntityRegistry.SUMMONED_VEX.get().create(level);
            // A failed create ends the whole proc, skipping any remaining vexes as well as the
            // particles and sound.
            if (vex == null) {
                return;
            }
            // Scatter each vex around the target, a little above it.
            vex.moveTo(
                    target.getX() + level.random.nextGaussian(),
                    target.getY() + 1.5,
                    target.getZ() + level.random.nextGaussian());
            // Spawn finalization runs before the vex is added to the level, with MOB_SUMMONED as
            // the reason and no spawn data.
            EventHooks.finalizeMobSpawn(vex, level, level.getCurrentDifficultyAt(vex.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
            level.addFreshEntity(vex);
            // Owner and lifetime are set on the SummonManager once the vex is in the world.
            SummonManager.setOwner(vex, attacker);
            SummonManager.setDuration(vex, CONJURE_TICKS);
            vex.setTarget(target);
        }
        ctx.particles(target, ParticleTypes.ENCHANT, 30, 0.6);
        ctx.schoolSound();
    }
    
    static void entangle(ProcContext ctx) {
        LivingEntity target = ctx.target();
        target.addEffect(new MobEffectInstance(MobEffects.POISON, POISON_TICKS, POISON_AMPLIFIER), ctx.attacker());
        // Resistant or root-immune targets are slowed instead of rooted.
        if (!ctx.resistant() && !target.getType().is(ModTags.CANT_ROOT)) {
            spawnRoot(ctx, target);
        }
        else {
            // Same as Flash Freeze's fallback slow.
            ctx.slowTarget(SLOW_TICKS);
        }
        ctx.schoolSound();
    }
    
    static void sonicRupture(ProcContext ctx) {
        LivingEntity target = ctx.target();
        // The beam runs from the attacker's eyes to the target's bounding-box center.
        ctx.particleLine(ParticleTypes.SONIC_BOOM, ctx.attacker().getEyePosition(), center(target), 1.0);
        // Uses the vanilla sonic-boom source credited to the attacker, and damage from
        // unresistedDamage, which is computed without the target, unlike every other proc.
        ctx.hurt(target, ctx.level().damageSources().sonicBoom(ctx.attacker()), ctx.unresistedDamage(SONIC_RUPTURE_DAMAGE));
        // Volume 1.5 and pitch 1.0, played in place of the school sound.
        ctx.sound(SoundEvents.WARDEN_SONIC_BOOM, 1.5F, 1.0F);
    }
    
    static void overload(ProcContext ctx) {
        LivingEntity target = ctx.target();
        ctx.hurt(target, ctx.schoolDamageSource(), ctx.scaledDamage(OVERLOAD_DAMAGE, target));
        // Dust is tinted with the school's targeting colour, at size 1.4.
        ctx.particles(target, new DustParticleOptions(ctx.school().getTargetingColor(), 1.4F), 30, 0.5);
        ctx.schoolSound();
    }
    
    /**
     * Spawns an ISS root at the target, with health scaled by the attacker's power, and mounts the target on it.
     */
    private static void spawnRoot(ProcContext ctx, LivingEntity target) {
        RootEntity root = new RootEntity(ctx.level(), ctx.attacker());
        root.setDuration(ROOT_TICKS);
        root.setTarget(target);
        root.moveTo(target.position());
        // Root health is 20 × powerMultiplier, so a multiplier of 1.5 gives a 30-health root.
        float health = ROOT_HEALTH * (float) ctx.kind().powerMultiplier(ctx.attacker());
        AttributeInstance maxHealth = root.getAttribute(Attributes.MAX_HEALTH);
        // Max health is raised before setHealth because vanilla setHealth clamps to max health,
        // and a higher value would otherwise be cut down.
        if (maxHealth != null) {
            maxHealth.setBaseValue(health);
        }
        root.setHealth(health);
        ctx.level().addFreshEntity(root);
        // Dismounts the target from any current vehicle first, then forces the mount onto the root
        // with the true flag.
        target.stopRiding();
        target.startRiding(root, true);
    }
    
    /**
     * Bounding-box center, used as the endpoints for particle lines.
     */
    private static Vec3 center(LivingEntity entity) {
        return entity.getBoundingBox().getCenter();
    }
}
