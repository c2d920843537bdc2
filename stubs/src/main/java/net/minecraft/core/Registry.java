// Stand-in for Minecraft's registries: entries by id, their tags, and NeoForge's data maps.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import org.jetbrains.annotations.Nullable;

public final class Registry<T> implements Iterable<T> {
    private static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    /** Tag id to its entries as written in data: ids, and other tags as "#id". */
    private final Map<ResourceLocation, Set<String>> tags = new HashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key.location(), id -> new Registry<>(key));
    }

    public Holder.Reference<T> register(ResourceLocation id, T value) {
        // Registries here are never frozen, so entries can be added at any time, unlike Minecraft.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Nullable
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = byId.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        return holder;
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::getKey);
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        if (holder == null) throw new IllegalStateException("Unregistered value in " + key.location() + ": " + value);
        return holder;
    }

    @Nullable
    public <A> A getData(DataMapType<T, A> type, ResourceKey<T> entry) {
        return type.get(entry.location());
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return input -> ResourceLocation.CODEC.read(input).flatMap(id -> byId.containsKey(id)
                ? DataResult.success(byId.get(id)) : DataResult.error("Unknown registry key in " + key.location() + ": " + id));
    }

    public void addToTag(ResourceLocation tag, Iterable<String> entries) {
        entries.forEach(tags.computeIfAbsent(tag, t -> new LinkedHashSet<>())::add);
    }

    public boolean isInTag(TagKey<T> tag, ResourceLocation id) {
        return isInTag(tag.location(), id, new LinkedHashSet<>());
    }

    private boolean isInTag(ResourceLocation tag, ResourceLocation id, Set<ResourceLocation> seen) {
        // A tag that includes itself yields false and a missing tag counts as empty, where
        // Minecraft fails when tags load.
        if (!seen.add(tag)) return false;
        for (String entry : tags.getOrDefault(tag, Set.of())) {
            if (entry.startsWith("#") ? isInTag(ResourceLocation.parse(entry.substring(1)), id, seen)
                    : ResourceLocation.parse(entry).equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
