// Stand-in for Iron's Spells' MagicData: whether a player is casting.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps only the spell being cast, whereas Iron's Spells' MagicData also tracks mana and
 * cooldowns.
 */
public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();

    @Nullable
    private AbstractSpell castingSpell;

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, e -> new MagicData());
    }

    public boolean isCasting() {
        return castingSpell != null;
    }

    public void initiateCast(AbstractSpell spell) {
        castingSpell = spell;
    }

    public void resetCastingState() {
        castingSpell = null;
    }
}
