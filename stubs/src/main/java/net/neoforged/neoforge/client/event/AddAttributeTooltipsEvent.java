// Stand-in for NeoForge's AddAttributeTooltipsEvent: listeners add lines after an item's attribute sections.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.util.AttributeTooltipContext;

public class AddAttributeTooltipsEvent extends Event {
    private final ItemStack stack;
    private final Consumer<Component> tooltip;
    private final AttributeTooltipContext context;

    public AddAttributeTooltipsEvent(ItemStack stack, Consumer<Component> tooltip, AttributeTooltipContext context) {
        this.stack = stack;
        this.tooltip = tooltip;
        this.context = context;
    }

    public ItemStack getStack() {
        return stack;
    }

    public AttributeTooltipContext getContext() {
        return context;
    }

    public void addTooltipLines(Component... lines) {
        for (Component line : lines) tooltip.accept(line);
    }
}
