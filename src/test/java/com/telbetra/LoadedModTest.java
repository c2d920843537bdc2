/*
 * Gives tests a loaded mod and one shared server level and player. Host.load runs once per test
 * class, and its level and player are copied into static fields that every helper uses.
 * restoreWorld runs after each test and undoes what tests change: extra entities, config values,
 * player effects, held item, game mode, health, hurt cooldown, captured chat and client-side bars.
 * It then idles long enough for meters to reset. Helpers are used in a set order: config or
 * attributes first, then spawning and arming entities, then hits and ticks, then reading meters or
 * commands.
 */
package com.telbetra;

import com.telbetra.client.ClientConfig;
import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;

import com.telbetra.buildup.BuildupSettings;
import com.telbetra.damage.DamageProfile;
import com.telbetra.registry.ModAttachments;
import com.telbetra.registry.ModComponents;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import standin.Host;

/** Tests through the mod as the stand-in host loads it; each test leaves the shared world as it found it. */
public abstract class LoadedModTest {
    /**
     * A box 20,000 blocks on each side, centred on the origin. Every entity the helpers spawn near
     * the origin falls inside it, so "everything in the world" queries use this box.
     */
    protected static final AABB EVERYWHERE = new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4);
    protected static ServerLevel level;
    protected static ServerPlayer player;

    @BeforeAll
    static void loadMod() throws Exception {
        // Host.load must run before the two reads below, because level and player are only set by
        // loading.
        Host.load();
        level = Host.level;
        player = Host.player;
    }

    @AfterEach
    void restoreWorld() {
        // The shared player is excluded so it survives across tests; every other entity is
        // discarded.
        level.getEntitiesOfClass(Entity.class, EVERYWHERE, entity -> entity != player).forEach(Entity::discard);
        // Resets every entry of all three specs to its default, so a setConfig call never leaks
        // into the next test.
        for (ModConfigSpec spec : List.of(CommonConfig.SPEC, ServerConfig.SPEC, ClientConfig.SPEC)) {
            spec.getValues().values().forEach(LoadedModTest::restoreDefault);
        }
        // The effects are copied first so that removing them does not alter the collection being
        // walked.
        List.copyOf(player.getActiveEffects()).forEach(effect -> player.removeEffect(effect.getEffect()));
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        player.setGameMode(GameType.SURVIVAL);
        player.setHealth(player.getMaxHealth());
        // Clearing the hurt cooldown lets the next test's first hit on the player land in full.
        player.invulnerableTime = 0;
        // Emptying the captured chat makes received() in CommandsTest start from index 0 each
        // test.
        player.received.clear();
        // Posting a logout event clears the client view's own and target bars, as ClientTest
        // checks.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        // Idle past the reset window, so the player's own meters start empty.
        tick(300);
    }

    /**
     * Binding the wildcard to T lets set accept the value returned by getDefault.
     */
    private static <T> void restoreDefault(ModConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    @SuppressWarnings("unchecked")
    protected static <T> void setConfig(ModConfigSpec spec, String path, T value) {
        ((ModConfigSpec.ConfigValue<T>) spec.getValues().get(path)).set(value);
    }

    /** A zombie two blocks in front of the player, in the world. */
    protected static Zombie zombie() {
        // The zombie is placed at x 0, z 2, on the ground plane at y 0.
        return spawn(EntityType.ZOMBIE, 0, 2);
    }

    protected static <T extends LivingEntity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        // moveTo fixes the position before addFreshEntity, so the entity joins the world already
        // in place and takes part in level ticks.
        entity.moveTo(x, 0, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** An iron sword, with a damage profile component when weights are given. */
    protected static ItemStack sword(Map<ResourceLocation, Float> weights) {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // An empty map leaves the component unset. The weapon then falls back to the item's other
        // profile sources, as MeleeDamageTest shows.
        if (!weights.isEmpty()) sword.set(ModComponents.DAMAGE_PROFILE.get(), DamageProfile.fromWeights(weights));
        return sword;
    }

    protected static void hold(LivingEntity entity, ItemStack stack) {
        entity.setItemSlot(EquipmentSlot.MAINHAND, stack);
    }

    /** The entity's build-up meters now, by kind id. */
    protected static Map<String, Float> meters(LivingEntity entity) {
        Map<String, Float> meters = new HashMap<>();
        // Bars are read at the level's current game time with settings from live config, so decay
        // since the last hit is included. A kind that has no bar is simply missing from the map.
        entity.getData(ModAttachments.BUILDUP).bars(level.getGameTime(), BuildupSettings.fromConfig())
                .forEach(bar -> meters.put(bar.kind().toString(), bar.value()));
        return meters;
    }

    protected static void setBase(LivingEntity entity, Holder<Attribute> attribute, double value) {
        entity.getAttribute(attribute).setBaseValue(value);
    }

    /** Runs a command as the player would type it. */
    protected static int run(String command) {
        // The command's return value is passed back unchanged, so 0 signals failure.
        return Host.commands.performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each level tick advances game time by one, which drives decay, lockout and reset
            // windows.
            level.tick();
        }
    }
}
