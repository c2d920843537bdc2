// Stand-in for NeoForge's DataMapType: values attached to registry entries by data files.
package net.neoforged.neoforge.registries.datamaps;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class DataMapType<R, T> {
    private final ResourceLocation id;
    private final ResourceKey<Registry<R>> registryKey;
    private final Codec<T> codec;
    private final Map<ResourceLocation, T> values = new HashMap<>();

    private DataMapType(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
        this.id = id;
        this.registryKey = registryKey;
        this.codec = codec;
    }

    public static <R, T> Builder<R, T> builder(ResourceLocation id, ResourceKey<Registry<R>> registry, Codec<T> codec) {
        return new Builder<>(id, registry, codec);
    }

    public ResourceLocation id() {
        return id;
    }

    public ResourceKey<Registry<R>> registryKey() {
        return registryKey;
    }

    @Nullable
    public T get(ResourceLocation entry) {
        return values.get(entry);
    }

    /** A data file's "values", each decoded with the map's codec; later files win. */
    public void load(JsonObject file) {
        // Only the "values" object is read: the "replace" flag and "remove" list that NeoForge
        // honours are ignored, and each key must be a plain id, not a "#" tag.
        for (Map.Entry<String, JsonElement> entry : file.getAsJsonObject("values").entrySet()) {
            DataResult<T> value = codec.read(entry.getValue());
            if (!value.isSuccess()) {
                throw new IllegalStateException("Bad " + id + " entry for " + entry.getKey() + ": " + value.error().get());
            }
            values.put(ResourceLocation.parse(entry.getKey()), value.getOrThrow());
        }
    }

    public static final class Builder<R, T> {
        private final ResourceLocation id;
        private final ResourceKey<Registry<R>> registryKey;
        private final Codec<T> codec;

        private Builder(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
            this.id = id;
            this.registryKey = registryKey;
            this.codec = codec;
        }

        /** Syncing to clients is not modelled: client and server share one set of values here. */
        public Builder<R, T> synced(Codec<T> networkCodec, boolean mandatory) {
            return this;
        }

        public DataMapType<R, T> build() {
            return new DataMapType<>(id, registryKey, codec);
        }
    }
}
