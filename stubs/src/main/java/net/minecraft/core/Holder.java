// Stand-in for Minecraft's Holder (with NeoForge's data-map lookup): a registry entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import org.jetbrains.annotations.Nullable;

public interface Holder<T> {
    T value();

    ResourceKey<T> getKey();

    /**
     * Reads the registry's tag entries on each call, instead of tags bound when data loads.
     */
    default boolean is(TagKey<T> tag) {
        return Registry.of(tag.registry()).isInTag(tag, getKey().location());
    }

    @Nullable
    default <A> A getData(DataMapType<T, A> type) {
        return type.get(getKey().location());
    }

    record Reference<T>(ResourceKey<T> getKey, T value) implements Holder<T> {
    }
}
