// Stand-in for NeoForge's LivingEntityUseItemEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class LivingEntityUseItemEvent extends LivingEvent {
    protected LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }

    /** Starting to use an item; cancelled, the use does not start. */
    public static class Start extends LivingEntityUseItemEvent implements ICancellableEvent {
        public Start(LivingEntity entity) {
            super(entity);
        }
    }
}
