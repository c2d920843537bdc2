package com.telbetra.proc;

import com.telbetra.config.ServerConfig;
import com.telbetra.damage.DamageKind;
import com.telbetra.damage.SchoolDamage;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;

/**
 * Everything a proc callback needs, with helper steps so proc code reads as steps
 * ("power-relative damage, apply an effect, play the sound") rather than re-derivations of
 * power/resistance formulas.
 */
public record ProcContext(ServerLevel level, LivingEntity attacker, LivingEntity target, DamageKind kind,
        boolean resistant) {

    /**
     * Amplifier 11 is level 12 of iron's Slowed.
     */
    private static final int RESISTANT_SLOW_AMPLIFIER = 11;

    /** Only meaningful when {@code kind} is a school. */
    public SchoolType school() {
        // Physical kinds throw here, so schoolDamageSource and schoolSound throw for them as well.
        if (kind instanceof SchoolDamage schoolDamage) {
            return schoolDamage.school();
        }
        throw new IllegalStateException(kind.id() + " is not a spell school");
    }

    /** Attack power scaled by the server-side proc damage multiplier. */
    public float weaponDamage() {
        // Attackers without an attack-damage attribute count as 1.0. An attack damage of 7 at a
        // multiplier of 1.5 gives 10.5.
        double attackDamage = attacker.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
                ? attacker.getAttributeValue(Attributes.ATTACK_DAMAGE) : 1.0;
        return (float) (attackDamage * ServerConfig.procDamageMultiplier());
    }

    /** Weapon power times the scale, amplified by the attacker's power and mitigated by the victim's resistance. */
    public float scaledDamage(float scale, LivingEntity victim) {
        // Weapon 10, scale 0.5, power 1.2 and resistance 0.8 give 10 * 0.5 * 1.2 * 0.8 = 4.8.
        return (float) (weaponDamage() * scale * kind.powerMultiplier(attacker)
                * kind.resistanceMultiplier(victim));
    }

    /** Like {@link #scaledDamage} but without the resistance step. */
    public float unresistedDamage(float scale) {
        return (float) (weaponDamage() * scale * kind.powerMultiplier(attacker));
    }

    /**
     * The school's own damage type, credited to the attacker.
     */
    public DamageSource schoolDamageSource() {
        return new DamageSource(
                DamageSources.getHolderFromResource(attacker, school().getDamageType()), attacker);
    }

    /**
     * Deal damage immediately, clearing the victim's i-frames and suppressing the knockback.
     */
    public boolean hurt(LivingEntity victim, DamageSource source, float amount) {
        // Returns before clearing i-frames or suppressing knockback, so neither is applied for a
        // hit that never lands.
        if (amount <= 0) {
            return false;
        }
        // Without this, proc damage right after the triggering hit would fall inside the victim's
        // invulnerability window and be reduced or ignored.
        victim.invulnerableTime = 0;
        DamageSources.ignoreNextKnockback(victim);
        return victim.hurt(source, amount);
    }

    /** Living enemies near a center, nearest first, at most {@code limit} of them. */
    public List<LivingEntity> enemiesNear(LivingEntity center, double radius, int limit) {
        // The inflated box is a cube, so the squared-distance test trims its corners. Comparing
        // squares avoids a square root.
        double radiusSqr = radius * radius;
        // Excludes the center, the attacker, dead entities, armor stands, creative and spectator
        // players, and the attacker's allies. A limit of 0 yields an empty list.
        return level.getEntitiesOfClass(LivingEntity.class, center.getBoundingBox().inflate(radius),
                        entity -> entity != center && entity != attacker && entity.isAlive()
                                && !(entity instanceof ArmorStand)
                                && EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(entity)
                                && entity.distanceToSqr(center) <= radiusSqr
                                && !DamageSources.isFriendlyFireBetween(attacker, entity))
                .stream()
                .sorted(Comparator.comparingDouble(entity -> entity.distanceToSqr(center)))
                .limit(limit)
                .toList();
    }

    /** The attacker and its allies within the radius. */
    public List<LivingEntity> alliesNear(double radius) {
        double radiusSqr = radius * radius;
        // Includes the attacker itself. The result is neither sorted nor limited.
        return level.getEntitiesOfClass(LivingEntity.class, attacker.getBoundingBox().inflate(radius),
                entity -> entity.isAlive() && entity.distanceToSqr(attacker) <= radiusSqr
                        && (entity == attacker || DamageSources.isFriendlyFireBetween(attacker, entity)));
    }

    /** Applies iron's slowed effect to the target for the given ticks. */
    public void slowTarget(int ticks) {
        target.addEffect(new MobEffectInstance(MobEffectRegistry.SLOWED, ticks, RESISTANT_SLOW_AMPLIFIER), attacker);
    }

    public void sound(SoundEvent sound, float volume, float pitch) {
        // A null player means everyone in range hears it, the attacker included.
        level.playSound(null, target.getX(), target.getY(), target.getZ(), sound,
                attacker.getSoundSource(), volume, pitch);
    }

    /** The school's cast sound at the target. */
    public void schoolSound() {
        sound(school().getCastSound(), 1.0F, 1.0F);
    }

    /** Particles at an entity's mid-height. */
    public void particles(Entity at, ParticleOptions particle, int count, double spread) {
        // getY(0.5) places the burst at the entity's mid-height.
        level.sendParticles(particle, at.getX(), at.getY(0.5), at.getZ(), count, spread, spread, spread, 0.0);
    }

    /** Particles along a line between two points, spaced so the trail reads as continuous. */
    public void particleLine(ParticleOptions particle, Vec3 from, Vec3 to, double spacing) {
        Vec3 path = to.subtract(from);
        // A length of 5 at spacing 0.5 gives 10 steps and 11 particles, both ends included. A path
        // shorter than the spacing still gives 1 step, so points is never 0 in the division below.
        int points = Math.max(1, (int) (path.length() / spacing));
        for (int i = 0; i <= points; i++) {
            Vec3 point = from.add(path.scale((double) i / points));
            level.sendParticles(particle, point.x, point.y, point.z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
