// Stand-in for Iron's Spells' SummonManager: who owns a summon, and until when it stays.
package io.redspace.ironsspellbooks.capabilities.magic;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public final class SummonManager {
    private static final Map<Entity, Entity> OWNERS = new WeakHashMap<>();
    private static final Map<Entity, Long> EXPIRY = new WeakHashMap<>();

    private SummonManager() {}

    public static void setOwner(Entity summon, Entity owner) {
        OWNERS.put(summon, owner);
    }

    @Nullable
    public static Entity getOwner(Entity summon) {
        return OWNERS.get(summon);
    }

    /** The summon leaves this many ticks from now. */
    public static void setDuration(Entity summon, int ticks) {
        EXPIRY.put(summon, summon.level().getGameTime() + ticks);
    }

    /** Ends summons whose time is up. */
    public static void tick(Entity summon) {
        Long expiry = EXPIRY.get(summon);
        if (expiry != null && summon.level().getGameTime() >= expiry) summon.discard();
    }
}
