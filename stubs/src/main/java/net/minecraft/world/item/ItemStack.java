// Stand-in for Minecraft's ItemStack: an item with its data components and attribute modifiers.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    @Nullable
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(@Nullable Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    /**
     * An empty stack gives null here, where Minecraft gives the air item.
     */
    public Item getItem() {
        return item;
    }

    public Holder<Item> getItemHolder() {
        return item.builtInRegistryHolder();
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && getItemHolder().is(tag);
    }

    public boolean is(Item other) {
        return item == other;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** The item's defaults plus what listeners of NeoForge's modifier event add. */
    public ItemAttributeModifiers getAttributeModifiers() {
        if (isEmpty()) return new ItemAttributeModifiers(java.util.List.of());
        // Modifiers stored in the stack's components are ignored here, while Minecraft reads the
        // stack's attribute modifier component before the item's defaults.
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, item.getDefaultAttributeModifiers())).build();
    }

    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        for (ItemAttributeModifiers.Entry entry : getAttributeModifiers().modifiers()) {
            if (entry.slot().test(slot)) action.accept(entry.attribute(), entry.modifier());
        }
    }
}
