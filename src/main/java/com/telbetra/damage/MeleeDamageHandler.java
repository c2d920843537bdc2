package com.telbetra.damage;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public final class MeleeDamageHandler {
    private MeleeDamageHandler() {}

    /**
     * Scales a weapon hit by the main-hand weapon's total multiplier: the weight-average of each
     * share's resistance-and-power multiplier. Hits without a qualifying attacker or with an
     * empty profile are left alone.
     */
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity attacker = WeaponHits.attacker(event.getSource());
        if (attacker == null) {
            return;
        }
        // Only the main-hand item decides the profile.
        DamageProfile profile = DamageProfiles.resolve(attacker.getMainHandItem());
        if (profile.isEmpty()) {
            return;
        }
        // A multiplier of 1 leaves the hit unchanged. A multiplier of 0 drops the amount to zero
        // without cancelling the event.
        event.setAmount(event.getAmount() * profile.damageMultiplier(attacker, event.getEntity()));
    }
}
