// Stand-in for Minecraft's DamageSources: sources of the damage types loaded from data.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    private static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    private static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    private static final ResourceKey<DamageType> SONIC_BOOM = key("sonic_boom");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    /** Fails for a key that no data file defines, as in the game. */
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        // Looks the type up on every call, whereas Minecraft's DamageSources keeps the damage-type
        // registry from the RegistryAccess it is built with.
        return new DamageSource(Registry.of(Registries.DAMAGE_TYPE).getHolderOrThrow(key), direct, causing);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return source(key, null, null);
    }

    public DamageSource playerAttack(Player player) {
        return source(PLAYER_ATTACK, player, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(MOB_ATTACK, mob, mob);
    }

    public DamageSource sonicBoom(Entity attacker) {
        return source(SONIC_BOOM, attacker, attacker);
    }
}
