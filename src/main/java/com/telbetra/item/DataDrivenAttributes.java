package com.telbetra.item;

import com.telbetra.registry.ModDataMaps;

import java.util.List;

import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

/**
 * Applies the item attributes data map's modifiers to items.
 */
public final class DataDrivenAttributes {

    private DataDrivenAttributes() {
    }

    public static void register(IEventBus gameBus) {
        gameBus.addListener(DataDrivenAttributes::addModifiers);
    }

    /**
     * Whenever an item stack's attribute modifiers are computed on the game bus, this adds the
     * modifiers declared for that item in the item attributes data map. Each declared entry adds
     * its modifier for its own slot.
     */
    private static void addModifiers(ItemAttributeModifierEvent event) {
        List<ItemAttributeModifiers.Entry> entries =
                event.getItemStack().getItemHolder().getData(ModDataMaps.ITEM_ATTRIBUTES);
        // Items with no data map entry give null and keep only their normal modifiers.
        if (entries == null) {
            return;
        }
        for (ItemAttributeModifiers.Entry entry : entries) {
            event.addModifier(entry.attribute(), entry.modifier(), entry.slot());
        }
    }
}
