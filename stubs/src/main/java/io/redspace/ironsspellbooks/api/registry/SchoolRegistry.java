// Stand-in for Iron's Spells' SchoolRegistry: the nine schools.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Registers each school at class load, with a cast sound that is created here but never
 * registered; Iron's Spells registers schools and sounds through deferred registers.
 */
public final class SchoolRegistry {
    public static final ResourceKey<Registry<SchoolType>> SCHOOL_REGISTRY_KEY = ResourceKey.createRegistryKey(id("schools"));
    public static final Registry<SchoolType> REGISTRY = Registry.of(SCHOOL_REGISTRY_KEY);

    public static final ResourceLocation FIRE_RESOURCE = register("fire", 0xF06A2B, AttributeRegistry.FIRE_SPELL_POWER, AttributeRegistry.FIRE_MAGIC_RESIST);
    public static final ResourceLocation ICE_RESOURCE = register("ice", 0x8FD3F5, AttributeRegistry.ICE_SPELL_POWER, AttributeRegistry.ICE_MAGIC_RESIST);
    public static final ResourceLocation LIGHTNING_RESOURCE = register("lightning", 0x5EA8FF, AttributeRegistry.LIGHTNING_SPELL_POWER, AttributeRegistry.LIGHTNING_MAGIC_RESIST);
    public static final ResourceLocation HOLY_RESOURCE = register("holy", 0xFFE680, AttributeRegistry.HOLY_SPELL_POWER, AttributeRegistry.HOLY_MAGIC_RESIST);
    public static final ResourceLocation ENDER_RESOURCE = register("ender", 0xA15CE0, AttributeRegistry.ENDER_SPELL_POWER, AttributeRegistry.ENDER_MAGIC_RESIST);
    public static final ResourceLocation BLOOD_RESOURCE = register("blood", 0xA3151D, AttributeRegistry.BLOOD_SPELL_POWER, AttributeRegistry.BLOOD_MAGIC_RESIST);
    public static final ResourceLocation EVOCATION_RESOURCE = register("evocation", 0xC8C8B4, AttributeRegistry.EVOCATION_SPELL_POWER, AttributeRegistry.EVOCATION_MAGIC_RESIST);
    public static final ResourceLocation NATURE_RESOURCE = register("nature", 0x5FB83A, AttributeRegistry.NATURE_SPELL_POWER, AttributeRegistry.NATURE_MAGIC_RESIST);
    public static final ResourceLocation ELDRITCH_RESOURCE = register("eldritch", 0x1F8F86, AttributeRegistry.ELDRITCH_SPELL_POWER, AttributeRegistry.ELDRITCH_MAGIC_RESIST);

    private SchoolRegistry() {}

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("irons_spellbooks", path);
    }

    /** A school named school.irons_spellbooks.<name> in its colour, casting cast.<name> and dealing <name>_magic. */
    private static ResourceLocation register(String name, int color, Holder<Attribute> power, Holder<Attribute> resist) {
        ResourceLocation id = id(name);
        REGISTRY.register(id, new SchoolType(id,
                Component.translatable("school.irons_spellbooks." + name).withStyle(style -> style.withColor(TextColor.fromRgb(color))),
                power, resist, SoundEvent.createVariableRangeEvent(id("cast." + name)),
                ResourceKey.create(Registries.DAMAGE_TYPE, id(name + "_magic"))));
        return id;
    }
}
