// Stand-in for Iron's Spells' RootEntity: roots that hold their target in place until their time runs out.
package io.redspace.ironsspellbooks.entity.spells.root;

import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RootEntity extends LivingEntity {
    @Nullable
    private LivingEntity target;
    private int duration;

    public RootEntity(EntityType<? extends RootEntity> type, Level level) {
        super(type, level);
    }

    /** Cast by the owner; roots take no orders, so the owner is not kept. */
    public RootEntity(Level level, LivingEntity owner) {
        this(EntityRegistry.ROOT, level);
    }

    public void setDuration(int ticks) {
        duration = ticks;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    /** Gone, freeing its rider, when its time runs out. */
    @Override
    public void tick() {
        super.tick();
        if (--duration <= 0) discard();
    }
}
