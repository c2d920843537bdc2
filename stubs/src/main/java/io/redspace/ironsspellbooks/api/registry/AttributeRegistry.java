// Stand-in for Iron's Spells' AttributeRegistry: spell power and each school's power and resistance.
package io.redspace.ironsspellbooks.api.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

/**
 * Declares only spell power and each school's power and resistance; Iron's Spells also has
 * attributes such as max mana and cooldown reduction.
 */
public final class AttributeRegistry {
    private static final List<Holder<Attribute>> ALL = new ArrayList<>();

    public static final Holder<Attribute> SPELL_POWER = register("spell_power");
    public static final Holder<Attribute> FIRE_SPELL_POWER = register("fire_spell_power");
    public static final Holder<Attribute> ICE_SPELL_POWER = register("ice_spell_power");
    public static final Holder<Attribute> LIGHTNING_SPELL_POWER = register("lightning_spell_power");
    public static final Holder<Attribute> HOLY_SPELL_POWER = register("holy_spell_power");
    public static final Holder<Attribute> ENDER_SPELL_POWER = register("ender_spell_power");
    public static final Holder<Attribute> BLOOD_SPELL_POWER = register("blood_spell_power");
    public static final Holder<Attribute> EVOCATION_SPELL_POWER = register("evocation_spell_power");
    public static final Holder<Attribute> NATURE_SPELL_POWER = register("nature_spell_power");
    public static final Holder<Attribute> ELDRITCH_SPELL_POWER = register("eldritch_spell_power");
    public static final Holder<Attribute> FIRE_MAGIC_RESIST = register("fire_magic_resist");
    public static final Holder<Attribute> ICE_MAGIC_RESIST = register("ice_magic_resist");
    public static final Holder<Attribute> LIGHTNING_MAGIC_RESIST = register("lightning_magic_resist");
    public static final Holder<Attribute> HOLY_MAGIC_RESIST = register("holy_magic_resist");
    public static final Holder<Attribute> ENDER_MAGIC_RESIST = register("ender_magic_resist");
    public static final Holder<Attribute> BLOOD_MAGIC_RESIST = register("blood_magic_resist");
    public static final Holder<Attribute> EVOCATION_MAGIC_RESIST = register("evocation_magic_resist");
    public static final Holder<Attribute> NATURE_MAGIC_RESIST = register("nature_magic_resist");
    public static final Holder<Attribute> ELDRITCH_MAGIC_RESIST = register("eldritch_magic_resist");

    private AttributeRegistry() {}

    private static Holder<Attribute> register(String name) {
        // Registers at class load, straight into the built-in registry; Iron's Spells registers
        // its attributes through a deferred register.
        Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name),
                new RangedAttribute("attribute.irons_spellbooks." + name, 1.0, 0, 10).setSyncable(true));
        ALL.add(holder);
        return holder;
    }

    /** Iron's Spells gives its attributes to every living entity. */
    public static void addToAllEntities(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            ALL.forEach(attribute -> event.add(type, attribute));
        }
    }
}
