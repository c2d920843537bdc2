// Stand-in for Iron's Spells' Utils: the resistance soft cap and cancelling a player's cast.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.server.level.ServerPlayer;

public final class Utils {
    private Utils() {}

    /** Up to 1 the value stands; above it the value rises ever more slowly towards 2 and never reaches it. */
    public static double softCapFormula(double value) {
        return value <= 1 ? value : 2 - 1 / value;
    }

    public static void serverSideCancelCast(ServerPlayer player) {
        MagicData.getPlayerMagicData(player).resetCastingState();
    }
}
