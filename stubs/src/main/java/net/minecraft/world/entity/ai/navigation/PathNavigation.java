// Stand-in for Minecraft's PathNavigation: where a mob is walking to.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class PathNavigation {
    @Nullable
    private Entity destination;

    public boolean moveTo(Entity entity, double speed) {
        destination = entity;
        return true;
    }

    public void stop() {
        destination = null;
    }

    public boolean isDone() {
        return destination == null;
    }
}
