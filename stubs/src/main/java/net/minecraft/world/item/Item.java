// Stand-in for Minecraft's Item: an item kind and its default attribute modifiers.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Item {
    private final ItemAttributeModifiers defaultModifiers;

    public Item(ItemAttributeModifiers defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

    public Holder<Item> builtInRegistryHolder() {
        return Registry.of(Registries.ITEM).wrapAsHolder(this);
    }

    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        return defaultModifiers;
    }
}
