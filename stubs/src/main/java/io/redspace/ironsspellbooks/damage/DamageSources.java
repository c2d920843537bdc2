// Stand-in for Iron's Spells' DamageSources: damage-type lookup, allies and school resistance.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.SummonManager;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class DamageSources {
    private DamageSources() {}

    /** Fails for a damage type that no data file defines. */
    public static Holder<DamageType> getHolderFromResource(Entity entity, ResourceKey<DamageType> key) {
        return Registry.of(Registries.DAMAGE_TYPE).getHolderOrThrow(key);
    }

    /** The stand-in has no knockback to skip. */
    public static void ignoreNextKnockback(LivingEntity entity) {
    }

    /** Allies: one is the other's summon, or both are summons of the same owner. */
    public static boolean isFriendlyFireBetween(Entity attacker, Entity target) {
        Entity attackerOwner = SummonManager.getOwner(attacker);
        Entity targetOwner = SummonManager.getOwner(target);
        return targetOwner == attacker || attackerOwner == target || attackerOwner != null && attackerOwner == targetOwner;
    }

    /** The damage multiplier of the school's resistance: 2 minus the soft-capped resist, so 1.0 leaves damage unchanged. */
    public static double getResist(LivingEntity entity, SchoolType school) {
        double resist = entity.getAttributes().hasAttribute(school.getResistanceAttribute())
                ? entity.getAttributeValue(school.getResistanceAttribute()) : 1.0;
        return 2 - Utils.softCapFormula(resist);
    }
}
