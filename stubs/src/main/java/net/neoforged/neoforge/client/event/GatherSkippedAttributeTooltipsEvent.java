// Stand-in for NeoForge's GatherSkippedAttributeTooltipsEvent: listeners hide attribute sections or modifiers.
package net.neoforged.neoforge.client.event;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.util.AttributeTooltipContext;

public class GatherSkippedAttributeTooltipsEvent extends Event {
    private final ItemStack stack;
    private final AttributeTooltipContext context;
    private final Set<ResourceLocation> skippedIds = new HashSet<>();
    private final Set<EquipmentSlotGroup> skippedGroups = EnumSet.noneOf(EquipmentSlotGroup.class);
    private boolean skipAll;

    public GatherSkippedAttributeTooltipsEvent(ItemStack stack, AttributeTooltipContext context) {
        this.stack = stack;
        this.context = context;
    }

    public ItemStack getStack() {
        return stack;
    }

    public AttributeTooltipContext getContext() {
        return context;
    }

    public void skipId(ResourceLocation id) {
        skippedIds.add(id);
    }

    public void skipGroup(EquipmentSlotGroup group) {
        skippedGroups.add(group);
    }

    public boolean isSkipped(ResourceLocation id) {
        return skippedIds.contains(id);
    }

    public boolean isSkipped(EquipmentSlotGroup group) {
        return skippedGroups.contains(group);
    }

    public void setSkipAll(boolean skipAll) {
        this.skipAll = skipAll;
    }

    public boolean isSkippingAll() {
        return skipAll;
    }
}
