package com.telbetra.damage;

import com.telbetra.config.ServerConfig;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * One of Iron's Spells 'n Spellbooks' schools of magic, as a damage kind.
 *
 * <p>A school share contributes melee damage in proportion to two things: the attacker's power
 * in the school (optionally including generic spell power) and the target's resistance to it.
 */
public record SchoolDamage(SchoolType school) implements DamageKind {

    @Override
    public ResourceLocation id() {
        return school.getId();
    }

    @Override
    public Component displayName() {
        return school.getDisplayName();
    }

    @Override
    public TextColor color() {
        // The colour comes from the display name's own style, falling back when it has none.
        TextColor color = school.getDisplayName().getStyle().getColor();
        // The fallback colour is white.
        return color != null ? color : FALLBACK_COLOR;
    }

    /**
     * For example, school power 1.5 with scaling 0.5 gives 1.25, and scaling 0 always gives 1.
     * Power 0.2 with scaling 2 gives -0.6, which is clamped to 0, so the share then deals nothing.
     */
    @Override
    public double powerMultiplier(LivingEntity attacker) {
        double power = school.getPowerFor(attacker);
        // Generic spell power also counts when the config enables it.
        if (ServerConfig.includeGenericSpellPower()
                && attacker.getAttributes().hasAttribute(AttributeRegistry.SPELL_POWER)) {
            // Generic spell power multiplies the school power rather than adding to it. It is
            // skipped when the attacker lacks the attribute.
            power *= attacker.getAttributeValue(AttributeRegistry.SPELL_POWER);
        }
        // Power rebases the share's damage from 1x, scaled by the config. Clamped at zero so the
        // share never goes negative.
        return Math.max(0, 1 + (power - 1) * ServerConfig.spellPowerScaling());
    }

    @Override
    public double resistanceMultiplier(LivingEntity target) {
        // Resistance comes from Iron's Spells' own per-school resist, the same one its spells use.
        return DamageSources.getResist(target, school);
    }
}
