// Stand-in for Minecraft's AttributeMap: the attributes an entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;

public final class AttributeMap {
    /** Keyed by the attribute itself, so a registry holder and a deferred holder of it find the same entry. */
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(Map<Holder<Attribute>, Double> defaults) {
        defaults.forEach((attribute, base) -> instances.put(attribute.value(), new AttributeInstance(attribute, base)));
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return instances.containsKey(attribute.value());
    }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.get(attribute.value());
    }

    public double getValue(Holder<Attribute> attribute) {
        return require(attribute).getValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        return require(attribute).getBaseValue();
    }

    private AttributeInstance require(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getKey().location());
        return instance;
    }
}
