// Stand-in for Iron's Spells' SpellPreCastEvent: a player about to cast; cancelled, the cast does not start.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SpellPreCastEvent extends Event implements ICancellableEvent {
    private final Player player;

    public SpellPreCastEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
