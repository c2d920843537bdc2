/*
 * Defines the three physical damage kinds, each tying an id and colour to a resistance attribute
 * and to a tag of weapons that default to it. Each constant builds its single-kind profile once at
 * construction, so profile() returns the same shared instance every time. Lookups by id or by item
 * stack scan the cached constants in declaration order.
 */
package com.telbetra.damage;

import com.telbetra.TelbeTra;
import com.telbetra.registry.ModAttributes;
import com.telbetra.registry.ModTags;

import io.redspace.ironsspellbooks.api.util.Utils;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** The three physical damage types, mapping one to one onto the resistance attributes. */
public enum PhysicalDamage implements DamageKind {
    BLUNT("blunt", 0xC8A26E, ModAttributes.BLUNT_RESIST, ModTags.DEFAULT_BLUNT_WEAPONS),
    SLASH("slash", 0xE06060, ModAttributes.SLASH_RESIST, ModTags.DEFAULT_SLASH_WEAPONS),
    PIERCE("pierce", 0xB8C4D0, ModAttributes.PIERCE_RESIST, ModTags.DEFAULT_PIERCE_WEAPONS);

    /**
     * Cached because values() returns a fresh copy on every call; byId and defaultFor both scan
     * this array.
     */
    private static final PhysicalDamage[] VALUES = values();

    private final ResourceLocation id;
    private final TextColor color;
    private final Holder<Attribute> resistance;
    private final TagKey<Item> defaultWeapons;
    private final DamageProfile defaultProfile;

    PhysicalDamage(String name, int color, Holder<Attribute> resistance, TagKey<Item> defaultWeapons) {
        this.id = TelbeTra.id(name);
        this.color = TextColor.fromRgb(color);
        this.resistance = resistance;
        this.defaultWeapons = defaultWeapons;
        this.defaultProfile = DamageProfile.single(this);
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public Component displayName() {
        return Component.translatable("damage_kind." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public TextColor color() {
        return color;
    }

    @Override
    public double powerMultiplier(LivingEntity attacker) {
        // Physical shares ignore the attacker's strength, so their contribution in DamageProfile
        // is just the weight times this kind's resistance multiplier.
        return 1.0;
    }

    /**
     * Folds the target's resistance attribute in, soft-capped through
     * {@code Utils.softCapFormula}. A target without the attribute counts as {@code 1.0}.
     */
    @Override
    public double resistanceMultiplier(LivingEntity target) {
        // Targets lacking the attribute are given 1.0 instead of being queried, since not every
        // entity carries these resistance attributes.
        double value = target.getAttributes().hasAttribute(resistance)
                ? target.getAttributeValue(resistance)
                : 1.0;
        // Subtracting from 2.0 turns the soft-capped resistance into a damage multiplier, so a
        // larger capped value yields less damage.
        return 2.0 - Utils.softCapFormula(value);
    }

    public DamageProfile profile() {
        return defaultProfile;
    }

    @Nullable
    public static PhysicalDamage byId(ResourceLocation id) {
        for (PhysicalDamage kind : VALUES) {
            if (kind.id.equals(id)) {
                return kind;
            }
        }
        return null;
    }

    /** The default-tag fallback used when no weapon item carries an explicit profile. */
    @Nullable
    public static PhysicalDamage defaultFor(ItemStack stack) {
        for (PhysicalDamage kind : VALUES) {
            // The first match wins: a stack in both the blunt and slash tags resolves to BLUNT.
            if (stack.is(kind.defaultWeapons)) {
                return kind;
            }
        }
        return null;
    }
}
