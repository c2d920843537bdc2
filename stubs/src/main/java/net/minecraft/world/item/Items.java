// Stand-in for Minecraft's Items: the items the mod, its data and a test hand use.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class Items {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

    public static final Item IRON_SWORD = weapon("iron_sword", 5, -2.4);
    public static final Item MACE = weapon("mace", 5, -3.4);
    public static final Item TRIDENT = weapon("trident", 8, -2.9);
    /**
     * This stub adds no armor modifier, unlike Minecraft's leather helmet, which gives 1 armor in
     * the head slot.
     */
    public static final Item LEATHER_HELMET = register("leather_helmet", List.of());
    public static final Item STICK = register("stick", List.of());

    private Items() {}

    /** Attack damage added to the wielder's base 1, and attack speed added to the base 4, in the main hand. */
    private static Item weapon(String name, double damage, double speed) {
        return register(name, List.of(
                new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                        damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND),
                new ItemAttributeModifiers.Entry(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                        speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)));
    }

    private static Item register(String name, List<ItemAttributeModifiers.Entry> modifiers) {
        Item item = new Item(new ItemAttributeModifiers(modifiers));
        Registry.of(Registries.ITEM).register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
