// Stand-in for Iron's Spells' SpellDamageSource: damage dealt by a spell, of its school's damage type.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

/**
 * Carries only the spell; Iron's Spells' version also holds extras such as lifesteal and fire
 * time.
 */
public class SpellDamageSource extends DamageSource {
    private final AbstractSpell spell;

    public SpellDamageSource(Entity directEntity, Entity causingEntity, AbstractSpell spell) {
        super(DamageSources.getHolderFromResource(causingEntity, spell.getSchoolType().getDamageType()), directEntity, causingEntity);
        this.spell = spell;
    }

    public static SpellDamageSource source(Entity attacker, AbstractSpell spell) {
        return new SpellDamageSource(attacker, attacker, spell);
    }

    public AbstractSpell spell() {
        return spell;
    }
}
