/*
 * Checks what each damage kind's proc does once a target's buildup meter fills: the physical kinds
 * bleed, stagger or rend, and the school kinds tested freeze, heal, drain, strip effects, summon,
 * root, arc or overload. procOn drives most cases by making a single player hit fill the meter and
 * then running the tick in which the proc fires. DAMAGE is filled by a listener registered once
 * before all tests and captures the damage events posted after the last clear. kind is also used
 * by ProcRulesTest to look up a kind by id.
 */
package com.telbetra.proc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.telbetra.LoadedModTest;
import com.telbetra.config.ServerConfig;
import com.telbetra.damage.DamageKind;
import com.telbetra.damage.PhysicalDamage;
import com.telbetra.damage.SchoolDamage;
import com.telbetra.registry.ModAttributes;
import com.telbetra.registry.ModDamageTypes;
import com.telbetra.registry.ModEffects;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.capabilities.magic.SummonManager;
import io.redspace.ironsspellbooks.entity.mobs.SummonedVex;
import io.redspace.ironsspellbooks.entity.spells.root.RootEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProcsTest extends LoadedModTest {
    /**
     * Collects post-damage events from the bus; callers clear it right before the tick they
     * inspect.
     */
    private static final List<LivingDamageEvent.Post> DAMAGE = new ArrayList<>();

    @BeforeAll
    static void recordDamage() {
        NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Post.class, DAMAGE::add);
    }

    static DamageKind kind(ResourceLocation id) {
        return DamageKind.byId(id);
    }

    /** The player's 6-damage hit of one kind fills the target's meter at once; then the tick its proc runs in. */
    static void procOn(LivingEntity target, DamageKind kind) {
        hold(player, sword(Map.of(kind.id(), 1F)));
        // A buildup of 100 lets this one hit fill the meter; it is set back to 1 right after the
        // hit.
        setBase(player, ModAttributes.BUILDUP, 100);
        player.attack(target);
        setBase(player, ModAttributes.BUILDUP, 1);
        // Cleared after the hit, so DAMAGE holds only what is dealt during the proc's tick.
        DAMAGE.clear();
        tick(1);
    }

    @Test
    void aFilledMeterRunsItsProcAtTheEndOfTheNextTick() {
        Zombie zombie = zombie();
        // A sword with no weights still procs bleeding, the slash proc.
        hold(player, sword(Map.of()));
        setBase(player, ModAttributes.BUILDUP, 100);
        player.attack(zombie);
        setBase(player, ModAttributes.BUILDUP, 1);
        // The proc has not run during the hit itself.
        assertFalse(zombie.hasEffect(ModEffects.BLEEDING));
        DAMAGE.clear();
        tick(1);
        // 20 minus the 6-damage hit leaves 14, so the proc's tick took 2 more, dealt as hemorrhage
        // credited to the player.
        assertEquals(12, zombie.getHealth(), 1e-4);
        assertTrue(zombie.hasEffect(ModEffects.BLEEDING));
        assertTrue(DAMAGE.get(0).getSource().is(ModDamageTypes.HEMORRHAGE));
        assertEquals(player, DAMAGE.get(0).getSource().getEntity());
    }

    @Test
    void physicalProcsScaleWithTheConfigAndSpareResistantTargetsTheStun() {
        // With the proc multiplier at 2, the slash proc takes 4 beyond the hit, twice the 2 seen
        // in the test above.
        setConfig(ServerConfig.SPEC, "buildup.procDamageMultiplier", 2.0);
        Zombie bled = zombie();
        procOn(bled, PhysicalDamage.SLASH);
        assertEquals(20 - 6 - 4, bled.getHealth(), 1e-4);
        Zombie staggered = zombie();
        procOn(staggered, PhysicalDamage.BLUNT);
        assertTrue(staggered.hasEffect(MobEffects.CONFUSION) && staggered.hasEffect(ModEffects.STUNNED));
        // A warden gets confusion and slowed in place of the stun a zombie gets from the same
        // blunt proc.
        LivingEntity warden = spawn(EntityType.WARDEN, 0, 3);
        procOn(warden, PhysicalDamage.BLUNT);
        assertTrue(warden.hasEffect(MobEffects.CONFUSION) && warden.hasEffect(MobEffectRegistry.SLOWED));
        assertFalse(warden.hasEffect(ModEffects.STUNNED));
        Zombie punctured = zombie();
        procOn(punctured, PhysicalDamage.PIERCE);
        assertTrue(punctured.hasEffect(MobEffectRegistry.REND));
    }

    @Test
    void schoolProcsHurtFreezeAndHeal() {
        Zombie frozen = zombie();
        procOn(frozen, kind(SchoolRegistry.ICE_RESOURCE));
        // The ice proc sets 160 frozen ticks and applies chilled.
        assertEquals(160, frozen.getTicksFrozen());
        assertTrue(frozen.hasEffect(MobEffectRegistry.CHILLED));
        Zombie dressed = zombie();
        // A leather helmet, which vanilla treats as freeze-proof wear, keeps frozen ticks at 0,
        // and the proc slows instead.
        dressed.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
        procOn(dressed, kind(SchoolRegistry.ICE_RESOURCE));
        assertEquals(0, dressed.getTicksFrozen());
        assertTrue(dressed.hasEffect(MobEffectRegistry.SLOWED));

        SummonedVex ally = spawn(EntityRegistry.SUMMONED_VEX.get(), 1, 0);
        SummonManager.setOwner(ally, player);
        // Health is set low so heals show: the holy proc deals 9 to the target and gives 3 each to
        // the player, 10 to 13, and its owned vex, 5 to 8.
        ally.setHealth(5);
        player.setHealth(10);
        Zombie judged = zombie();
        procOn(judged, kind(SchoolRegistry.HOLY_RESOURCE));
        assertEquals(20 - 6 - 9, judged.getHealth(), 1e-4);
        assertEquals(13, player.getHealth(), 1e-4);
        assertEquals(8, ally.getHealth(), 1e-4);

        // The blood proc deals 3, heals the player by the same 3 and leaves blight.
        player.setHealth(10);
        Zombie drained = zombie();
        procOn(drained, kind(SchoolRegistry.BLOOD_RESOURCE));
        assertEquals(20 - 6 - 3, drained.getHealth(), 1e-4);
        assertEquals(13, player.getHealth(), 1e-4);
        assertTrue(drained.hasEffect(MobEffectRegistry.BLIGHT));

        Zombie ruptured = zombie();
        // Eldritch resistance 2 halves the hit from 6 to 3; the proc then takes 4.5, leaving 12.5.
        setBase(ruptured, AttributeRegistry.ELDRITCH_MAGIC_RESIST, 2);
        procOn(ruptured, kind(SchoolRegistry.ELDRITCH_RESOURCE));
        assertEquals(20 - 3 - 4.5, ruptured.getHealth(), 1e-4);
    }

    @Test
    void schoolProcsStripSummonAndRoot() {
        Zombie nullified = zombie();
        nullified.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200));
        // The ender proc removes the regeneration the zombie already had and applies nullified.
        procOn(nullified, kind(SchoolRegistry.ENDER_RESOURCE));
        assertFalse(nullified.hasEffect(MobEffects.REGENERATION));
        assertTrue(nullified.hasEffect(ModEffects.NULLIFIED));

        Zombie conjuredAt = zombie();
        procOn(conjuredAt, kind(SchoolRegistry.EVOCATION_RESOURCE));
        // The evocation proc summons two vexes owned by the player, aimed at the target, spawned
        // as summons within 5 blocks (squared distance under 25).
        List<SummonedVex> vexes = level.getEntitiesOfClass(SummonedVex.class, EVERYWHERE, vex -> true);
        assertEquals(2, vexes.size());
        for (SummonedVex vex : vexes) {
            assertEquals(player, SummonManager.getOwner(vex));
            assertEquals(conjuredAt, vex.getTarget());
            assertEquals(MobSpawnType.MOB_SUMMONED, vex.getSpawnType());
            assertTrue(vex.distanceToSqr(conjuredAt) < 25);
        }
        // They survive 199 more ticks and are gone after the 200th.
        tick(199);
        assertTrue(vexes.stream().allMatch(SummonedVex::isAlive));
        tick(1);
        assertTrue(vexes.stream().noneMatch(SummonedVex::isAlive));

        Zombie rooted = zombie();
        procOn(rooted, kind(SchoolRegistry.NATURE_RESOURCE));
        assertTrue(rooted.hasEffect(MobEffects.POISON));
        // The nature proc poisons the target and seats it in a root with 20 health that targets
        // it; a warden gets no root and is slowed instead.
        RootEntity root = (RootEntity) rooted.getVehicle();
        assertEquals(20, root.getHealth(), 1e-4);
        assertEquals(rooted, root.getTarget());
        LivingEntity warden = spawn(EntityType.WARDEN, 0, 3);
        procOn(warden, kind(SchoolRegistry.NATURE_RESOURCE));
        assertNull(warden.getVehicle());
        assertTrue(warden.hasEffect(MobEffectRegistry.SLOWED));
        // Calling entangle directly, outside a proc, still leaves a warden unrooted.
        LivingEntity unrootable = spawn(EntityType.WARDEN, 0, 4);
        SchoolProcs.entangle(new ProcContext(level, player, unrootable, kind(SchoolRegistry.NATURE_RESOURCE), false));
        assertNull(unrootable.getVehicle());
    }

    @Test
    void lightningArcsToTheNearestEnemiesOnlyAndFartherWhenWet() {
        List<Zombie> enemies = new ArrayList<>();
        // Five zombies in a row at x 1, 2, 3, 4 and 7, plus an owned vex, an armor stand and a
        // creative player, which the arc must all skip.
        for (double x : new double[] {1, 2, 3, 4, 7}) enemies.add(spawn(EntityType.ZOMBIE, x, 2));
        SummonManager.setOwner(spawn(EntityRegistry.SUMMONED_VEX.get(), 0, 3), player);
        spawn(EntityType.ARMOR_STAND, 0, 1);
        ServerPlayer creative = new ServerPlayer(level, 0);
        creative.setGameMode(GameType.CREATIVE);
        creative.moveTo(-1, 0, 2);
        level.addFreshEntity(creative);
        Zombie target = zombie();
        procOn(target, kind(SchoolRegistry.LIGHTNING_RESOURCE));
        // The target loses the 6 hit and 3 from the proc, and only the three nearest zombies are
        // arced for 3, giving four damage events; the arc also adds no buildup to them.
        assertEquals(11, target.getHealth(), 1e-4);
        assertEquals(List.of(17F, 17F, 17F, 20F, 20F), enemies.stream().map(LivingEntity::getHealth).toList());
        assertEquals(4, DAMAGE.size());
        assertEquals(Map.of(), meters(enemies.get(0)));

        // Removed so the old target is not among those arced.
        target.discard();
        // In rain the arc reaches all five zombies for 3 each, so the two spared before now fall
        // to 17.
        level.setRainLevel(1);
        procOn(zombie(), kind(SchoolRegistry.LIGHTNING_RESOURCE));
        level.setRainLevel(0);
        assertEquals(List.of(14F, 14F, 14F, 17F, 17F), enemies.stream().map(LivingEntity::getHealth).toList());
    }

    @Test
    void aSchoolProcsEntryReplacesTheBuiltInProcAndUnknownSchoolsOverload() {
        Zombie zombie = zombie();
        procOn(zombie, kind(SchoolRegistry.FIRE_RESOURCE));
        // The fire proc here deals 6 and poison at amplifier 1 with no immolate, while calling
        // combust directly still gives immolate at amplifier 2.
        assertEquals(20 - 6 - 6, zombie.getHealth(), 1e-4);
        assertEquals(1, zombie.getEffect(MobEffects.POISON).getAmplifier());
        assertFalse(zombie.hasEffect(MobEffectRegistry.IMMOLATE));
        // An empty JSON object decodes to a 0.5 value and no entries.
        assertEquals(new SchoolProcDefinition(0.5F, List.of()),
                SchoolProcDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{}")).getOrThrow());

        Zombie burning = zombie();
        SchoolProcs.combust(new ProcContext(level, player, burning, kind(SchoolRegistry.FIRE_RESOURCE), false));
        assertEquals(2, burning.getEffect(MobEffectRegistry.IMMOLATE).getAmplifier());

        SchoolType fire = SchoolRegistry.REGISTRY.get(SchoolRegistry.FIRE_RESOURCE);
        // A school that is not built in, here using the lightning attributes and fire's damage
        // type, falls back to an overload proc that takes 3.
        SchoolType storm = new SchoolType(ResourceLocation.fromNamespaceAndPath("test", "storm"),
                Component.literal("Storm").withStyle(style -> style.withColor(TextColor.fromRgb(0x445566))),
                AttributeRegistry.LIGHTNING_SPELL_POWER, AttributeRegistry.LIGHTNING_MAGIC_RESIST,
                SoundEvents.ANVIL_LAND, fire.getDamageType());
        Zombie overloaded = zombie();
        hold(player, sword(Map.of()));
        Procs.trigger(new ProcContext(level, player, overloaded, new SchoolDamage(storm), false));
        assertEquals(17, overloaded.getHealth(), 1e-4);
    }
}
