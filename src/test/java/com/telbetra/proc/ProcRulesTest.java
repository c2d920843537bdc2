/*
 * Checks the rules around procs: how a ProcContext scales damage by the attacker's school power
 * and the target's resistance, and how it finds enemies nearest first up to a count, as well as
 * the player's allies. It also checks how ProcQueue drops scheduled procs whose target died, whose
 * attacker was removed, or that were pending when the server stopped.
 */
package com.telbetra.proc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.LoadedModTest;
import com.telbetra.damage.PhysicalDamage;
import com.telbetra.registry.ModEffects;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.SummonManager;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.junit.jupiter.api.Test;

class ProcRulesTest extends LoadedModTest {
    @Test
    void contextScalesDamageAndFindsEnemiesNearestFirstAndAllies() {
        hold(player, sword(Map.of()));
        setBase(player, AttributeRegistry.FIRE_SPELL_POWER, 2);
        Zombie target = zombie();
        setBase(target, AttributeRegistry.FIRE_MAGIC_RESIST, 2);
        // The player's hit is 6: a 0.5 fraction gives 3, fire power 2 doubles that to 6, and fire
        // resistance 2 halves it back to 3, while unresistedDamage skips the resistance step and
        // stays at 6.
        ProcContext context = new ProcContext(level, player, target, ProcsTest.kind(SchoolRegistry.FIRE_RESOURCE), false);
        assertEquals(6 * 0.5F * 2 * 0.5F, context.scaledDamage(0.5F, target), 1e-5);
        assertEquals(6 * 0.5F * 2, context.unresistedDamage(0.5F), 1e-5);
        setBase(player, AttributeRegistry.FIRE_SPELL_POWER, 1);

        Zombie far = spawn(EntityType.ZOMBIE, 3, 2);
        Zombie near = spawn(EntityType.ZOMBIE, 1, 2);
        Zombie middle = spawn(EntityType.ZOMBIE, 0, 4);
        LivingEntity ally = spawn(EntityRegistry.SUMMONED_VEX.get(), 0, 1);
        SummonManager.setOwner(ally, player);
        // Neither the target, the player nor the owned vex is listed; a count of 2 keeps the two
        // nearest zombies, and 5 returns all three in nearest-first order.
        assertEquals(List.of(near, middle), context.enemiesNear(target, 6, 2));
        assertEquals(List.of(near, middle, far), context.enemiesNear(target, 6, 5));
        // Allies are the player and the summon it owns, player first.
        assertEquals(List.of(player, ally), context.alliesNear(6));
    }

    @Test
    void queuedProcsAreDroppedForDeadTargetsRemovedAttackersAndAStoppingServer() {
        Zombie dead = zombie();
        // A slash proc leaves bleeding, so its absence shows that both queued procs were skipped.
        ProcQueue.schedule(player, dead, PhysicalDamage.SLASH);
        dead.setHealth(0);
        Zombie attacker = zombie();
        Zombie target = zombie();
        ProcQueue.schedule(attacker, target, PhysicalDamage.SLASH);
        attacker.discard();
        tick(1);
        assertFalse(dead.hasEffect(ModEffects.BLEEDING) || target.hasEffect(ModEffects.BLEEDING));

        ProcQueue.schedule(player, target, PhysicalDamage.SLASH);
        // Stopping the server drops what was queued before it, yet the queue still takes new procs
        // afterwards.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        tick(1);
        assertFalse(target.hasEffect(ModEffects.BLEEDING));
        ProcQueue.schedule(player, target, PhysicalDamage.SLASH);
        tick(1);
        assertTrue(target.hasEffect(ModEffects.BLEEDING));
    }
}
