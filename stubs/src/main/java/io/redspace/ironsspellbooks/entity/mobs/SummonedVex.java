// Stand-in for Iron's Spells' SummonedVex: a vex that serves its summoner until its time runs out.
package io.redspace.ironsspellbooks.entity.mobs;

import io.redspace.ironsspellbooks.capabilities.magic.SummonManager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SummonedVex extends Mob {
    public SummonedVex(EntityType<? extends SummonedVex> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        SummonManager.tick(this);
    }
}
