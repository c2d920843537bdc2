// Stand-in for Minecraft's Level: its entities, time, weather, randomness and damage sources (no blocks).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public final Random random = new Random();

    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources();
    private float rainLevel;

    /**
     * Always false in this stub, so all code runs as on the server; Minecraft's Level returns
     * whether it is the client's copy.
     */
    public boolean isClientSide() {
        return false;
    }

    public long getGameTime() {
        return gameTime;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(area)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** No blocks here: only another living entity's box can be in the way. */
    public boolean noCollision(Entity entity) {
        return getEntitiesOfClass(net.minecraft.world.entity.LivingEntity.class, entity.getBoundingBox(), other -> other != entity)
                .isEmpty();
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public boolean isRaining() {
        return rainLevel > 0.2F;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Built from the position and game time alone; Minecraft's also weighs the world
        // difficulty, the chunk's inhabited time and the moon.
        return new DifficultyInstance(pos, gameTime);
    }

    /** Printed as a client would be told to play it. */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        System.out.printf("sound %s %s at %.2f %.2f %.2f volume %.2f pitch %.2f%n", sound.getLocation(),
                source.name().toLowerCase(), x, y, z, volume, pitch);
    }
}
