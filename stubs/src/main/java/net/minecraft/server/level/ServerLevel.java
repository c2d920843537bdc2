// Stand-in for Minecraft's ServerLevel: the ticking world and the particles it sends.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ServerLevel extends Level {
    /** One server tick: time moves on, every entity ticks, removed ones leave, then the tick's post event. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    /** Printed as a client would be told to show them. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double xDist,
                             double yDist, double zDist, double speed) {
        System.out.printf("particle %s x%d at %.2f %.2f %.2f%n", particle, count, x, y, z);
        return count;
    }
}
