// Stand-in for NeoForge's EventHooks: spawn setup for a mob about to join the world.
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

import org.jetbrains.annotations.Nullable;

public final class EventHooks {
    private EventHooks() {}

    /** Records why the mob spawned; the stand-in has no spawn equipment or difficulty scaling to roll. */
    public static void finalizeMobSpawn(Mob mob, ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable Object spawnData) {
        mob.setSpawnType(spawnType);
    }
}
