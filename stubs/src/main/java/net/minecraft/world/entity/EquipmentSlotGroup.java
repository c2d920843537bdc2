// Stand-in for Minecraft's EquipmentSlotGroup: the slots an item modifier applies in.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum EquipmentSlotGroup {
    ANY,
    MAINHAND,
    OFFHAND,
    HAND,
    FEET,
    LEGS,
    CHEST,
    HEAD,
    ARMOR;

    /**
     * An unknown name throws from valueOf here, where Minecraft's codec returns a decode error.
     */
    public static final Codec<EquipmentSlotGroup> CODEC =
            Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), EquipmentSlotGroup::getSerializedName);

    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case ANY -> true;
            case HAND -> slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND;
            case ARMOR -> slot.ordinal() >= EquipmentSlot.FEET.ordinal();
            default -> name().equals(slot.name());
        };
    }

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
