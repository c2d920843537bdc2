// Stand-in for Iron's Spells' EntityRegistry: the summoned vex and the root.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.entity.mobs.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.SummonedVex;
import io.redspace.ironsspellbooks.entity.spells.root.RootEntity;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityRegistry {
    private static final EntityType<SummonedVex> VEX_TYPE = EntityType.register(
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "summoned_vex"), SummonedVex::new, 0.4F, 0.8F, 14, 4);

    public static final Supplier<EntityType<SummonedVex>> SUMMONED_VEX = () -> VEX_TYPE;
    /**
     * Registered when the class loads, unlike the mod's deferred holders; ROOT is the type itself.
     */
    public static final EntityType<RootEntity> ROOT = EntityType.register(
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "root"), RootEntity::new, 1.0F, 0.75F, 20, 0);

    /** A fire-casting wizard. */
    public static final EntityType<AbstractSpellCastingMob> PYROMANCER = EntityType.register(
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "pyromancer"),
            (type, level) -> new AbstractSpellCastingMob(type, level) {}, 0.6F, 1.8F, 30, 3);

    private EntityRegistry() {}
}
