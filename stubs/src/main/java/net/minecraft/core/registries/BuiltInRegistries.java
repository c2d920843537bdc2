// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    /**
     * Just two; Minecraft's holds all built-in registries.
     */
    public static final Registry<MobEffect> MOB_EFFECT = Registry.of(Registries.MOB_EFFECT);
    public static final Registry<Attribute> ATTRIBUTE = Registry.of(Registries.ATTRIBUTE);

    private BuiltInRegistries() {}
}
