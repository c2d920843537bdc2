// Stand-in for Iron's Spells' SchoolType: a school of magic, its attributes, damage type, colour and cast sound.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.joml.Vector3f;

/**
 * Carries no focus item tag, which Iron's Spells' SchoolType holds alongside these values.
 */
public class SchoolType {
    private final ResourceLocation id;
    private final Component displayName;
    private final Holder<Attribute> powerAttribute;
    private final Holder<Attribute> resistanceAttribute;
    private final SoundEvent castSound;
    private final ResourceKey<DamageType> damageType;

    public SchoolType(ResourceLocation id, Component displayName, Holder<Attribute> powerAttribute,
                      Holder<Attribute> resistanceAttribute, SoundEvent castSound, ResourceKey<DamageType> damageType) {
        this.id = id;
        this.displayName = displayName;
        this.powerAttribute = powerAttribute;
        this.resistanceAttribute = resistanceAttribute;
        this.castSound = castSound;
        this.damageType = damageType;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public Holder<Attribute> getResistanceAttribute() {
        return resistanceAttribute;
    }

    /** The school's power attribute; 1 for an entity without it. */
    public double getPowerFor(LivingEntity entity) {
        return entity.getAttributes().hasAttribute(powerAttribute) ? entity.getAttributeValue(powerAttribute) : 1.0;
    }

    public ResourceKey<DamageType> getDamageType() {
        return damageType;
    }

    public SoundEvent getCastSound() {
        return castSound;
    }

    /** The display colour as 0-1 red, green and blue. */
    public Vector3f getTargetingColor() {
        int rgb = displayName.getStyle().getColor().getValue();
        return new Vector3f((rgb >> 16 & 0xFF) / 255F, (rgb >> 8 & 0xFF) / 255F, (rgb & 0xFF) / 255F);
    }
}
