// Stand-in for Iron's Spells' AbstractSpellCastingMob: a mob that casts spells.
package io.redspace.ironsspellbooks.entity.mobs;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractSpellCastingMob extends Mob implements IMagicEntity {
    @Nullable
    private AbstractSpell castingSpell;

    protected AbstractSpellCastingMob(EntityType<? extends AbstractSpellCastingMob> type, Level level) {
        super(type, level);
    }

    /**
     * Only stores the spell: the cast lasts until cancelCast, where the mod's casts end by
     * themselves.
     */
    public void initiateCastSpell(AbstractSpell spell) {
        castingSpell = spell;
    }

    @Override
    public boolean isCasting() {
        return castingSpell != null;
    }

    @Override
    public void cancelCast() {
        castingSpell = null;
    }
}
