package com.telbetra.damage;

import com.telbetra.config.ServerConfig;
import com.telbetra.registry.ModTags;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** Recognises the one hit shape this mod scales: a direct, weapon-borne attack. */
public final class WeaponHits {
    private WeaponHits() {}

    /**
     * The attacker behind the hit, or {@code null} when this mod leaves the hit alone.
     * Players always qualify; mobs only when the config allows mob attacks.
     */
    @Nullable
    public static LivingEntity attacker(DamageSource source) {
        // All three checks must pass. The causing entity must also be the direct one, which
        // excludes projectile hits. The attacker must be a living entity, and the damage type must
        // be in the weapon-attack tag.
        if (!source.isDirect()
                || !(source.getEntity() instanceof LivingEntity attacker)
                || !source.is(ModTags.WEAPON_ATTACKS)) {
            return null;
        }
        // Players always pass this check. Every other living attacker passes only while the config
        // allows mob attacks.
        if (!(attacker instanceof Player) && !ServerConfig.affectMobAttacks()) {
            return null;
        }
        return attacker;
    }
}
