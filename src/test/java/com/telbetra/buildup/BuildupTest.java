/*
 * Drives build-up through real hits in the shared world and reads the resulting meters. The tests
 * cover four cases: sword hits filling and triggering the slash meter, gains and delays following
 * attacker and target attributes, spell and school damage filling a school meter, and the config
 * switches that stop build-up. Each test spawns entities, sets attributes or config, attacks,
 * advances ticks, and then compares meters or health.
 */
package com.telbetra.buildup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.LoadedModTest;
import com.telbetra.TelbeTra;
import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;
import com.telbetra.registry.ModAttachments;
import com.telbetra.registry.ModAttributes;
import com.telbetra.registry.ModEffects;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

class BuildupTest extends LoadedModTest {
    private static final String SLASH = "elemental_melee:slash";

    @Test
    void swordHitsFillTheSlashMeterUntilItTriggers() {
        Zombie zombie = zombie();
        setBase(zombie, Attributes.MAX_HEALTH, 100);
        // At 100 health the zombie survives the trigger and the repeated hits.
        zombie.setHealth(100);
        hold(player, sword(Map.of()));
        // Each sword hit adds 19.98 (6 × 3.33), so five hits reach 99.9, just below the first
        // threshold of 100.
        for (int hit = 0; hit < 5; hit++) {
            player.attack(zombie);
            tick(10);
        }
        assertEquals(99.9F, meters(zombie).get(SLASH), 1e-3);
        player.attack(zombie);
        // The sixth hit crosses the threshold and triggers, which empties every meter at once.
        assertEquals(Map.of(), meters(zombie));
        tick(1);
        // Six hits of 6 take 36, and the trigger costs another 10 one tick later: 100 − 36 − 10 =
        // 54.
        assertEquals(100 - 6 * 6 - 10, zombie.getHealth(), 1e-3);
        assertTrue(zombie.hasEffect(ModEffects.BLEEDING));
        tick(10);
        // Only eleven ticks after the trigger, this hit adds nothing to the meter.
        player.attack(zombie);
        assertEquals(Map.of(), meters(zombie));
        tick(100);
        // After 100 more ticks a hit builds up again, adding 19.98. The threshold is now 150
        // because one trigger has already happened.
        player.attack(zombie);
        List<BuildupSyncPayload.Bar> bars = zombie.getData(ModAttachments.BUILDUP).bars(level.getGameTime(), BuildupSettings.fromConfig());
        assertEquals(19.98F, bars.get(0).value(), 1e-3);
        assertEquals(150F, bars.get(0).threshold());
    }

    @Test
    void gainFollowsTheAttackersAttributesAndDelayTheTargets() {
        Zombie attacker = zombie();
        hold(attacker, sword(Map.of()));
        // The attacker's general build-up of 1.5 and slash build-up of 2 multiply. An 8-damage hit
        // therefore gives 8 × 3.33 × 3.
        setBase(attacker, ModAttributes.BUILDUP, 1.5);
        setBase(attacker, ModAttributes.forDamageKind(TelbeTra.id("slash")).buildup(), 2);
        Zombie target = zombie();
        // The target's general decay delay of 2 and slash delay of 1.5 combine: the meter holds
        // for 180 ticks, then loses 1.25 on the next tick.
        setBase(target, ModAttributes.DECAY_DELAY, 2);
        setBase(target, ModAttributes.forDamageKind(TelbeTra.id("slash")).decayDelay(), 1.5);
        attacker.doHurtTarget(target);
        assertEquals(8 * 3.33F * 3, meters(target).get(SLASH), 1e-3);
        tick(180);
        assertEquals(8 * 3.33F * 3, meters(target).get(SLASH), 1e-3);
        tick(1);
        assertEquals(8 * 3.33F * 3 - 1.25F, meters(target).get(SLASH), 1e-3);

        LivingEntity warden = spawn(EntityType.WARDEN, 0, 0);
        attacker.doHurtTarget(warden);
        // The same hit on a warden fills only half as much.
        assertEquals(8 * 3.33F * 3 / 2, meters(warden).get(SLASH), 1e-3);
    }

    @Test
    void spellDamageFillsItsSchoolsMeterButNeverTheCasters() {
        SchoolType fire = SchoolRegistry.REGISTRY.get(SchoolRegistry.FIRE_RESOURCE);
        // An anonymous spell whose only override is its school, fire, so the resulting damage
        // source carries that school.
        AbstractSpell firebolt = new AbstractSpell() {
            @Override
            public SchoolType getSchoolType() {
                return fire;
            }
        };
        Zombie zombie = zombie();
        zombie.hurt(SpellDamageSource.source(player, firebolt), 3);
        tick(10);
        setConfig(ServerConfig.SPEC, "buildup.spellBuildupMultiplier", 2.0);
        // This source is plain damage of fire's damage type, not a spell source, yet it still
        // fills the fire meter, at the doubled multiplier. Total: 3 × 3.33 from the first hit + 3
        // × 3.33 × 2 = 3 × 3.33 × 3.
        zombie.hurt(new DamageSource(DamageSources.getHolderFromResource(player, fire.getDamageType()), player), 3);
        assertEquals(Map.of("irons_spellbooks:fire", 3 * 3.33F * 3), meters(zombie));
        tick(10);
        setConfig(ServerConfig.SPEC, "buildup.spellBuildupMultiplier", 0.0);
        zombie.hurt(SpellDamageSource.source(player, firebolt), 3);
        // With the multiplier at 0, a further spell hit leaves the meter unchanged.
        assertEquals(3 * 3.33F * 3, meters(zombie).get("irons_spellbooks:fire"), 1e-3);

        setConfig(ServerConfig.SPEC, "buildup.spellBuildupMultiplier", 1.0);
        // Damage from the player's own spell leaves the caster without any meter.
        player.hurt(SpellDamageSource.source(player, firebolt), 1);
        assertEquals(Map.of(), meters(player));
    }

    @Test
    void nothingBuildsUpWhenSwitchedOffOrFromPlainMobHits() {
        setConfig(CommonConfig.SPEC, "enableBuildup", false);
        hold(player, sword(Map.of()));
        Zombie zombie = zombie();
        setBase(zombie, ModAttributes.SLASH_RESIST, 2);
        player.attack(zombie);
        // With build-up off, damage is still split and scaled: slash resistance 2 turns 6 into 3,
        // leaving 17.
        assertEquals(17, zombie.getHealth(), 1e-4);
        assertEquals(Map.of(), meters(zombie));

        setConfig(CommonConfig.SPEC, "enableBuildup", true);
        setConfig(ServerConfig.SPEC, "affectMobAttacks", false);
        hold(zombie, sword(Map.of()));
        zombie.doHurtTarget(player);
        // With mob attacks unaffected, the zombie's sword does its plain 8 (20 to 12) and fills no
        // meter on the player.
        assertEquals(12, player.getHealth(), 1e-4);
        assertEquals(Map.of(), meters(player));
    }
}
