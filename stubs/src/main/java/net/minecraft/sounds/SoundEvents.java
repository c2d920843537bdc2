// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PLAYER_ATTACK_CRIT = sound("entity.player.attack.crit");
    public static final SoundEvent ANVIL_LAND = sound("block.anvil.land");
    public static final SoundEvent SHIELD_BREAK = sound("item.shield.break");
    public static final SoundEvent WARDEN_SONIC_BOOM = sound("entity.warden.sonic_boom");

    private SoundEvents() {}

    /**
     * Unlike Minecraft, these sounds are not registered here.
     */
    private static SoundEvent sound(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
