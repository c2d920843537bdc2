/*
 * Checks how one melee hit from the player is split across damage kinds and scaled. hit() spawns a
 * fresh zombie, gives it a chosen slash resistance, lets the player strike it once, and measures
 * the health it lost from the zombie's 20 maximum. The tests vary the held weapon, the player's
 * spell power attributes and server config between hits, then compare the damage dealt, and for
 * some weapons the build-up meters they leave.
 */
package com.telbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.config.ServerConfig;
import com.telbetra.damage.DamageProfile;
import com.telbetra.damage.PhysicalDamage;
import com.telbetra.registry.ModAttributes;
import com.telbetra.registry.ModComponents;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MeleeDamageTest extends LoadedModTest {
    /**
     * Equal weights split a hit evenly, so a 6-damage sword deals 3 slash and 3 fire before
     * scaling.
     */
    private static final Map<ResourceLocation, Float> SLASH_AND_FIRE =
            Map.of(TelbeTra.id("slash"), 1F, SchoolRegistry.FIRE_RESOURCE, 1F);

    /** Health a fresh zombie loses to one hit from the player. */
    private static float hit(double slashResist) {
        // Each call uses a new zombie, so earlier hits and meters cannot affect the measurement.
        Zombie zombie = zombie();
        setBase(zombie, ModAttributes.SLASH_RESIST, slashResist);
        player.attack(zombie);
        return 20 - zombie.getHealth();
    }

    @Test
    void swordHitIsScaledByTheTargetsSlashResistance() {
        hold(player, sword(Map.of()));
        // The plain iron sword deals 6. Slash resistance 2 cuts this to 3, and resistance 0 raises
        // it to 12.
        assertEquals(6, hit(1), 1e-4);
        assertEquals(3, hit(2), 1e-4);
        assertEquals(12, hit(0), 1e-4);
    }

    @Test
    void schoolSharesFollowTheAttackersSpellPower() {
        hold(player, sword(SLASH_AND_FIRE));
        assertEquals(6, hit(1), 1e-4);
        setBase(player, AttributeRegistry.FIRE_SPELL_POWER, 2);
        // Fire spell power 2 doubles only the fire half: 3 slash + 6 fire = 9.
        assertEquals(9, hit(1), 1e-4);
        setBase(player, AttributeRegistry.SPELL_POWER, 2);
        // Generic spell power 2 multiplies the fire half again, to 3 × 2 × 2 = 12, for 15 in all.
        assertEquals(15, hit(1), 1e-4);
        setConfig(ServerConfig.SPEC, "includeGenericSpellPower", false);
        // With generic spell power excluded, only fire power counts, giving 9 again.
        assertEquals(9, hit(1), 1e-4);
        setConfig(ServerConfig.SPEC, "spellPowerScaling", 0.0);
        // Spell power scaling 0 removes the spell power effect, leaving the unscaled 3 + 3.
        assertEquals(6, hit(1), 1e-4);
        // restoreWorld does not reset player attributes, so these base values are put back here.
        setBase(player, AttributeRegistry.FIRE_SPELL_POWER, 1);
        setBase(player, AttributeRegistry.SPELL_POWER, 1);
    }

    @Test
    void profilesComeFromTheComponentThenTheDataMapThenTheTags() {
        Zombie zombie = zombie();
        // Raising health to 100 keeps the zombie alive through all five hits.
        setBase(zombie, Attributes.MAX_HEALTH, 100);
        zombie.setHealth(100);
        ItemStack bluntStick = new ItemStack(Items.STICK);
        bluntStick.set(ModComponents.DAMAGE_PROFILE.get(), DamageProfile.single(PhysicalDamage.BLUNT));
        for (ItemStack weapon : new ItemStack[] {new ItemStack(Items.STICK), new ItemStack(Items.TRIDENT),
                new ItemStack(Items.LEATHER_HELMET), new ItemStack(Items.IRON_SWORD), bluntStick}) {
            hold(player, weapon);
            player.attack(zombie);
            // The ten idle ticks let the zombie's hurt cooldown run down, so each weapon's hit
            // lands in full.
            tick(10);
        }
        // Per weapon, in order: stick 1, trident 9, leather helmet 3, iron sword 6, and the stick
        // with a blunt profile 1.
        assertEquals(100 - 1 - 9 - 3 - 6 - 1, zombie.getHealth(), 1e-4);
        // Each meter is a multiple of 3.33: lightning holds 29.97 = 9 × 3.33, and slash holds
        // 19.98 = 6 × 3.33.
        assertEquals(Map.of("irons_spellbooks:ice", 3.33F, "irons_spellbooks:lightning", 29.97F,
                "elemental_melee:slash", 19.98F, "elemental_melee:blunt", 3.33F), meters(zombie));
    }

    @Test
    void itemAttributesFromDataFollowTheItemInHand() {
        // The mace's data-driven item attributes apply only while it is held: build-up 2 and
        // attack damage 6. With an empty hand, build-up falls back to its base of 1, and the
        // attribute itself stays registered.
        hold(player, new ItemStack(Items.MACE));
        assertEquals(2, player.getAttributeValue(ModAttributes.BUILDUP), 1e-9);
        assertEquals(6, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        hold(player, ItemStack.EMPTY);
        assertEquals(1, player.getAttributeValue(ModAttributes.BUILDUP), 1e-9);
        assertTrue(player.getAttributes().hasAttribute(ModAttributes.BUILDUP));
    }
}
