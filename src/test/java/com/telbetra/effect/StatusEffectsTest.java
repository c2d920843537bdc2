/*
 * Checks the mod's status effects in a loaded world: stunned zeroes a mob's movement and blocks
 * its own hits, item use and spell casts until it runs out; stunned or nullified players lose
 * their cast and see the pre-cast event canceled; nullified refuses new beneficial effects; and
 * bleeding hurts once a second. castBlocked posts a SpellPreCastEvent for the player and reports
 * whether a listener canceled it.
 */
package com.telbetra.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.LoadedModTest;
import com.telbetra.registry.ModEffects;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.entity.mobs.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class StatusEffectsTest extends LoadedModTest {
    /**
     * A spell that only names its school, fire, which is enough to start a cast on a mob or a
     * player.
     */
    private static final AbstractSpell FIREBOLT = new AbstractSpell() {
        @Override
        public SchoolType getSchoolType() {
            return SchoolRegistry.REGISTRY.get(SchoolRegistry.FIRE_RESOURCE);
        }
    };

    private static boolean castBlocked() {
        return NeoForge.EVENT_BUS.post(new SpellPreCastEvent(player)).isCanceled();
    }

    @Test
    void stunnedMobsCannotMoveHitOrUseItemsUntilItWearsOff() {
        Zombie zombie = zombie();
        hold(zombie, sword(Map.of()));
        // Kept to prove the speed comes back once the 20-tick stun ends.
        double speed = zombie.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // Navigation starts before the stun, so the check after the tick shows the stun halting a
        // path already under way.
        zombie.getNavigation().moveTo(player, 1.0);
        zombie.addEffect(new MobEffectInstance(ModEffects.STUNNED, 20));
        assertEquals(0, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(0, zombie.getAttributeValue(Attributes.JUMP_STRENGTH));
        assertEquals(0, zombie.getAttributeValue(Attributes.FLYING_SPEED));
        tick(1);
        assertTrue(zombie.getNavigation().isDone());
        // A direct hit from the stunned zombie leaves the player at its full 20 health.
        zombie.doHurtTarget(player);
        assertEquals(20, player.getHealth());
        // Here the stunned zombie is only the cause and another zombie is the direct entity, and
        // the 4 damage still lands, so the stun blocks just the mob's own direct hits.
        Zombie arrow = zombie();
        player.hurt(level.damageSources().source(
                ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("mob_attack")), arrow, zombie), 4);
        assertEquals(16, player.getHealth(), 1e-4);
        zombie.startUsingItem(InteractionHand.MAIN_HAND);
        assertFalse(zombie.isUsingItem());

        // A casting mob stunned mid-cast is no longer casting when checked.
        AbstractSpellCastingMob wizard = spawn(EntityRegistry.PYROMANCER, 0, 0);
        wizard.initiateCastSpell(FIREBOLT);
        wizard.addEffect(new MobEffectInstance(ModEffects.STUNNED, 20));
        // With the earlier tick, 20 ticks have passed, the zombie's whole stun, so its speed is
        // back and the effect is gone.
        tick(19);
        assertFalse(wizard.isCasting());
        assertEquals(speed, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertFalse(zombie.hasEffect(ModEffects.STUNNED));
    }

    @Test
    void stunnedOrNullifiedPlayersCannotAttackOrCastAndTheirCastsStop() {
        // Baseline: without either effect, nothing cancels the cast event.
        assertFalse(castBlocked());
        hold(player, sword(Map.of()));
        Zombie zombie = zombie();
        // The same checks run for both effects; each is removed before the next so they never
        // overlap.
        for (Holder<MobEffect> effect : new Holder[] {ModEffects.STUNNED, ModEffects.NULLIFIED}) {
            player.addEffect(new MobEffectInstance(effect, 40));
            MagicData.getPlayerMagicData(player).initiateCast(FIREBOLT);
            // One tick is enough to cut off a cast begun under the effect.
            tick(1);
            assertFalse(MagicData.getPlayerMagicData(player).isCasting());
            assertTrue(castBlocked());
            player.removeEffect(effect);
        }
        // A stunned player's melee attack leaves the zombie at 20.
        player.addEffect(new MobEffectInstance(ModEffects.STUNNED, 40));
        player.attack(zombie);
        assertEquals(20, zombie.getHealth());
    }

    @Test
    void nullifiedRefusesNewBeneficialEffectsOnly() {
        Zombie zombie = zombie();
        zombie.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100));
        // Regeneration given before nullified stays; only the later, stronger one is refused, so
        // the amplifier remains 0, while harmful poison is still accepted.
        zombie.addEffect(new MobEffectInstance(ModEffects.NULLIFIED, 100));
        assertFalse(zombie.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1)));
        assertTrue(zombie.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
        assertEquals(0, zombie.getEffect(MobEffects.REGENERATION).getAmplifier());
    }

    @Test
    void bleedingHurtsOnceASecond() {
        Zombie zombie = zombie();
        zombie.addEffect(new MobEffectInstance(ModEffects.BLEEDING, 100));
        // The first damage lands on the first tick; 100 ticks hold five hits of 1 each, taking
        // health from 20 to 15, and the effect has then run out.
        tick(1);
        assertEquals(19, zombie.getHealth(), 1e-4);
        tick(99);
        assertEquals(15, zombie.getHealth(), 1e-4);
        assertFalse(zombie.hasEffect(ModEffects.BLEEDING));
    }
}
