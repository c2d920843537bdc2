// Stand-in for DataFixerUpper's MapCodec: reads a value from fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * The getter and xmap's from are ignored here; DataFixerUpper keeps them for encoding.
 */
public interface MapCodec<A> {
    DataResult<A> read(JsonObject input);

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return input -> read(input).map(to);
    }

    default Codec<A> codec() {
        return input -> input.isJsonObject() ? read(input.getAsJsonObject()) : DataResult.error("Not an object: " + input);
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
