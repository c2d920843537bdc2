// Stand-in for DataFixerUpper's Decoder: reads a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

public interface Decoder<A> {
    DataResult<A> read(JsonElement input);

    default DataResult<A> parse(JsonOps ops, JsonElement input) {
        return read(input);
    }

    default <B> Decoder<B> map(Function<? super A, ? extends B> function) {
        return input -> read(input).map(function);
    }
}
