// Stand-in for NeoForge's AttributeUtil: the attribute sections of an item tooltip.
package net.neoforged.neoforge.common.util;

import com.google.common.collect.Multimap;
import com.google.common.collect.MultimapBuilder;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;
import net.neoforged.neoforge.client.event.GatherSkippedAttributeTooltipsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IAttributeExtension;

public final class AttributeUtil {
    private AttributeUtil() {}

    /** NeoForge's flow: listeners pick what to skip, the sections not skipped are written, then listeners add lines. */
    public static void addAttributeTooltips(ItemStack stack, Consumer<Component> tooltip, AttributeTooltipContext context) {
        GatherSkippedAttributeTooltipsEvent skips = NeoForge.EVENT_BUS.post(new GatherSkippedAttributeTooltipsEvent(stack, context));
        if (!skips.isSkippingAll()) {
            for (EquipmentSlotGroup group : EquipmentSlotGroup.values()) {
                Multimap<Holder<Attribute>, AttributeModifier> modifiers = getSortedModifiers(stack, group);
                modifiers.values().removeIf(modifier -> skips.isSkipped(modifier.id()));
                if (skips.isSkipped(group) || modifiers.isEmpty()) continue;
                tooltip.accept(Component.empty());
                tooltip.accept(Component.translatable("item.modifiers." + group.getSerializedName()).withStyle(ChatFormatting.GRAY));
                applyTextFor(stack, tooltip, modifiers, context);
            }
        }
        NeoForge.EVENT_BUS.post(new AddAttributeTooltipsEvent(stack, tooltip, context));
    }

    /** The stack's modifiers of one slot group, in the item's order. */
    public static Multimap<Holder<Attribute>, AttributeModifier> getSortedModifiers(ItemStack stack, EquipmentSlotGroup slot) {
        Multimap<Holder<Attribute>, AttributeModifier> map = MultimapBuilder.linkedHashKeys().arrayListValues().build();
        for (ItemAttributeModifiers.Entry entry : stack.getAttributeModifiers().modifiers()) {
            if (entry.slot() == slot) map.put(entry.attribute(), entry.modifier());
        }
        return map;
    }

    /** One line a modifier; the item's base damage and speed show the value the viewer would have. */
    public static void applyTextFor(ItemStack stack, Consumer<Component> tooltip,
                                    Multimap<Holder<Attribute>, AttributeModifier> modifiers, AttributeTooltipContext context) {
        modifiers.forEach((attribute, modifier) -> {
            double amount = modifier.amount();
            boolean base = modifier.id().equals(Items.BASE_ATTACK_DAMAGE_ID) || modifier.id().equals(Items.BASE_ATTACK_SPEED_ID);
            if (base && context.player() != null) amount += context.player().getAttributeBaseValue(attribute);
            if (modifier.operation() != AttributeModifier.Operation.ADD_VALUE) amount *= 100;
            String key = base ? "attribute.modifier.equals." : amount >= 0 ? "attribute.modifier.plus." : "attribute.modifier.take.";
            // Lines carry no color, where Minecraft shows plus in blue, take in red and the base
            // equals line in dark green.
            tooltip.accept(Component.literal(base ? " " : "").append(Component.translatable(key + modifier.operation().ordinal(),
                    IAttributeExtension.FORMAT.format(Math.abs(amount)), Component.translatable(attribute.value().getDescriptionId()))));
        });
    }
}
