/*
 * Checks which damage sources count as weapon hits: the attacker must deal the blow directly with
 * a melee attack source, and mob attackers count only while the affectMobAttacks server setting
 * allows it.
 */
package com.telbetra.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.telbetra.LoadedModTest;
import com.telbetra.config.ServerConfig;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

class WeaponHitsTest extends LoadedModTest {
    @Test
    void onlyDirectWeaponAttacksByPlayersOrAllowedMobsCount() {
        Zombie zombie = zombie();
        assertEquals(player, WeaponHits.attacker(level.damageSources().playerAttack(player)));
        assertEquals(zombie, WeaponHits.attacker(level.damageSources().mobAttack(zombie)));
        ResourceKey<net.minecraft.world.damagesource.DamageType> playerAttack =
                ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("player_attack"));
        // A player_attack source whose direct entity is the zombie and whose cause is the player
        // is refused, as is a sonic boom, a different damage type, dealt by the player.
        assertNull(WeaponHits.attacker(level.damageSources().source(playerAttack, zombie, player)));
        assertNull(WeaponHits.attacker(level.damageSources().sonicBoom(player)));

        // Turning the setting off refuses mob attacks but leaves player attacks counting.
        setConfig(ServerConfig.SPEC, "affectMobAttacks", false);
        assertNull(WeaponHits.attacker(level.damageSources().mobAttack(zombie)));
        assertEquals(player, WeaponHits.attacker(level.damageSources().playerAttack(player)));
    }
}
