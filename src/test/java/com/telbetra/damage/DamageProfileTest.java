/*
 * Checks how a weighted damage profile turns a hit into per-kind damage and an overall multiplier,
 * using the attacker's school power and the target's resistance, and how its codec reads JSON;
 * parse decodes through that codec and throws if decoding fails.
 */
package com.telbetra.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.telbetra.LoadedModTest;
import com.telbetra.TelbeTra;
import com.telbetra.registry.ModAttributes;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

class DamageProfileTest extends LoadedModTest {
    private static DamageProfile parse(String json) {
        return DamageProfile.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
    }

    @Test
    void eachShareIsWeighedByAttackerPowerAndTargetResistance() {
        // Slash has weight 2 and fire weight 1. Slash resistance 2 halves the slash share and fire
        // power 1.5 raises the fire share, so the weighted shares are 2 × 0.5 = 1 and 1 × 1.5 =
        // 1.5, and the multiplier is their sum over the total weight: 2.5 / 3.
        DamageProfile profile = DamageProfile.fromWeights(Map.of(TelbeTra.id("slash"), 2F, SchoolRegistry.FIRE_RESOURCE, 1F));
        Zombie attacker = zombie();
        Zombie target = zombie();
        setBase(target, ModAttributes.SLASH_RESIST, 2);
        setBase(attacker, AttributeRegistry.FIRE_SPELL_POWER, 1.5);
        assertEquals((2 * 0.5 + 1.5) / 3, profile.damageMultiplier(attacker, target), 1e-6);
        // split keeps the base 10 and divides it by those shares, 1 : 1.5, giving slash 4 and fire
        // 6, so the overall scaling shows only in damageMultiplier.
        List<DamageProfile.Portion> portions = profile.split(10, attacker, target);
        assertEquals(PhysicalDamage.SLASH, portions.get(0).kind());
        assertEquals(4, portions.get(0).damage(), 1e-5);
        assertEquals(6, portions.get(1).damage(), 1e-5);

        // With no fire power the only share is worth nothing, so split yields no portions and the
        // multiplier is 0, while the empty NONE profile still multiplies by 1.
        setBase(attacker, AttributeRegistry.FIRE_SPELL_POWER, 0);
        DamageProfile fire = DamageProfile.fromWeights(Map.of(SchoolRegistry.FIRE_RESOURCE, 1F));
        assertEquals(List.of(), fire.split(10, attacker, target));
        assertEquals(0, fire.damageMultiplier(attacker, target));
        assertEquals(1, DamageProfile.NONE.damageMultiplier(attacker, target));
    }

    @Test
    void codecReadsWeightsOrABareIdAndDropsWhatItCannotUse() {
        // A zero weight and an unknown id are both dropped, leaving only the slash share.
        assertEquals(List.of(new DamageProfile.Share(PhysicalDamage.SLASH, 2)), parse(
                "{\"damage\": {\"elemental_melee:slash\": 2, \"irons_spellbooks:fire\": 0, \"test:unknown\": 1}}").shares());
        // When every entry is dropped the result equals NONE instead of failing.
        assertEquals(DamageProfile.NONE, parse("{\"damage\": {\"test:unknown\": 1}}"));
        // A bare id string decodes to a single-kind profile.
        assertEquals(DamageProfile.single(PhysicalDamage.PIERCE), parse("\"elemental_melee:pierce\""));
        // A negative weight makes the whole decode fail rather than being dropped.
        assertFalse(DamageProfile.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"damage\": {\"elemental_melee:slash\": -1}}")).isSuccess());
    }
}
