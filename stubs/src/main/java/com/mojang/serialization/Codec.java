// Stand-in for DataFixerUpper's Codec: decodes JSON for real (the mod's data is only read).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Only decodes, and only Gson JSON. DataFixerUpper's Codec both encodes and decodes, through any
 * DynamicOps.
 */
public interface Codec<A> extends Decoder<A> {
    Codec<String> STRING = primitive(JsonPrimitive::isString, JsonPrimitive::getAsString);
    Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    Codec<Float> FLOAT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);
    Codec<Double> DOUBLE = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsDouble);
    Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsInt);

    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> kind, Function<JsonPrimitive, A> value) {
        return input -> input.isJsonPrimitive() && kind.test(input.getAsJsonPrimitive())
                ? DataResult.success(value.apply(input.getAsJsonPrimitive()))
                : DataResult.error("Unexpected value: " + input);
    }

    /**
     * Ignores from, since nothing is encoded here; DataFixerUpper's xmap uses it to encode.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return input -> read(input).map(to);
    }

    default Codec<List<A>> listOf() {
        return input -> {
            if (!input.isJsonArray()) return DataResult.error("Not a list: " + input);
            List<A> list = new ArrayList<>();
            for (JsonElement element : input.getAsJsonArray()) {
                DataResult<A> result = read(element);
                if (!result.isSuccess()) return DataResult.error(result.error().get());
                list.add(result.getOrThrow());
            }
            return DataResult.success(List.copyOf(list));
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return input -> input.has(name) ? read(input.get(name)) : DataResult.error("No key " + name);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return input -> input.has(name) ? read(input.get(name)) : DataResult.success(defaultValue);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return input -> {
            if (!input.isJsonObject()) return DataResult.error("Not a map: " + input);
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : input.getAsJsonObject().entrySet()) {
                DataResult<K> key = keys.read(new JsonPrimitive(entry.getKey()));
                DataResult<V> value = values.read(entry.getValue());
                if (!key.isSuccess()) return DataResult.error(key.error().get());
                if (!value.isSuccess()) return DataResult.error(value.error().get());
                map.put(key.getOrThrow(), value.getOrThrow());
            }
            return DataResult.success(map);
        };
    }

    static Codec<Float> floatRange(float min, float max) {
        return range(FLOAT, min, max);
    }

    static Codec<Integer> intRange(int min, int max) {
        return range(INT, min, max);
    }

    private static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        return input -> codec.read(input).flatMap(n -> n.compareTo(min) >= 0 && n.compareTo(max) <= 0
                ? DataResult.success(n) : DataResult.error("Value " + n + " outside of range [" + min + ":" + max + "]"));
    }

    static <A> Codec<A> withAlternative(Codec<A> primary, Codec<? extends A> alternative) {
        return input -> {
            DataResult<A> first = primary.read(input);
            return first.isSuccess() ? first : alternative.read(input).map(a -> a);
        };
    }
}
