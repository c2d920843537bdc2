/*
 * Cancels an entity's in-progress spell cast on the server. Players go through their magic data
 * and the library's server-side cancel, and other casting entities cancel their own cast. Any
 * entity that is neither kind, or is not casting, is left alone.
 */
package com.telbetra.effect;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.util.Utils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/** Interrupts an entity's spell cast - server side, for players (iron utils) and entities alike. */
public final class SpellInterrupts {

    private SpellInterrupts() {
    }

    public static void interrupt(LivingEntity entity) {
        // Client-side calls do nothing, so the cancel only happens on the server.
        if (entity.level().isClientSide()) {
            return;
        }
        if (entity instanceof ServerPlayer player) {
            if (MagicData.getPlayerMagicData(player).isCasting()) {
                Utils.serverSideCancelCast(player);
            }
        } else if (entity instanceof IMagicEntity caster && caster.isCasting()) {
            caster.cancelCast();
        }
    }
}
