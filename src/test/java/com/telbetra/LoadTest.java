/*
 * Confirms in a single pass that loading the mod registers and wires up its content. It finds the
 * attributes registered under the mod's namespace and checks they are present on both a fresh
 * zombie and the player. It then checks the damage profile component, the effects, the build-up
 * attachment on entities, a payload sent to the player arriving in the client view, the three
 * config specs being loaded, and the config screen factory pointing back at the mod's container.
 */
package com.telbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.buildup.BuildupSyncPayload;
import com.telbetra.buildup.BuildupTracker;
import com.telbetra.client.BuildupView;
import com.telbetra.client.ClientConfig;
import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;
import com.telbetra.damage.PhysicalDamage;
import com.telbetra.registry.ModAttachments;
import com.telbetra.registry.ModAttributes;
import com.telbetra.registry.ModComponents;
import com.telbetra.registry.ModEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import standin.Host;

class LoadTest extends LoadedModTest {
    @Test
    void loadingRegistersTheModsContent() {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        List<Holder<Attribute>> attributes = new ArrayList<>();
        // Walks the whole attribute registry and keeps only holders whose key namespace is the mod
        // id; exactly 29 are expected.
        for (Attribute attribute : BuiltInRegistries.ATTRIBUTE) {
            Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute);
            if (holder.getKey().location().getNamespace().equals(TelbeTra.MOD_ID)) attributes.add(holder);
        }
        assertEquals(29, attributes.size());
        for (LivingEntity entity : List.of(zombie, player)) {
            // Every mod attribute must be present in both entities' attribute maps. Slash
            // resistance reads 1.0 on each, with no modifiers applied.
            attributes.forEach(attribute -> assertTrue(entity.getAttributes().hasAttribute(attribute)));
            assertEquals(1.0, entity.getAttributeValue(ModAttributes.SLASH_RESIST));
        }
        // forDamageKind looks up the per-kind attribute pair by id. The decay-delay holder for
        // pierce must be bound to a value.
        assertTrue(ModAttributes.forDamageKind(TelbeTra.id("pierce")).decayDelay().value() != null);

        assertTrue(ModComponents.DAMAGE_PROFILE.get() != null);
        assertEquals(MobEffectCategory.HARMFUL, ModEffects.STUNNED.value().getCategory());
        assertTrue(BuiltInRegistries.MOB_EFFECT.get(TelbeTra.id("bleeding")) == ModEffects.BLEEDING.value());
        assertInstanceOf(BuildupTracker.class, zombie.getData(ModAttachments.BUILDUP));
        // The payload's entity id is the player's own id, so the client view files the bar under
        // self. The slash id resolves to PhysicalDamage.SLASH.
        PacketDistributor.sendToPlayer(player, new BuildupSyncPayload(player.getId(),
                List.of(new BuildupSyncPayload.Bar(TelbeTra.id("slash"), 50, 100, 60))));
        assertEquals(PhysicalDamage.SLASH, BuildupView.self().get(0).kind());
        assertTrue(CommonConfig.SPEC.isLoaded() && ServerConfig.SPEC.isLoaded() && ClientConfig.SPEC.isLoaded());
        // The container's config screen factory must build a ConfigurationScreen whose mod is that
        // same container.
        assertEquals(Host.container, ((ConfigurationScreen) Host.container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow().createScreen(Host.container, null)).getMod());
    }
}
