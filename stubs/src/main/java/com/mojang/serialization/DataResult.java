// Stand-in for DataFixerUpper's DataResult: a decoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public final class DataResult<A> {
    private final A value;
    private final String error;

    private DataResult(A value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <A> DataResult<A> success(A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(String message) {
        return new DataResult<>(null, message);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Optional<A> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<String> error() {
        return Optional.ofNullable(error);
    }

    public A getOrThrow() {
        if (!isSuccess()) throw new IllegalStateException(error);
        return value;
    }

    /** Exceptions thrown by the function become errors, so a failed conversion is a failed decode. */
    public <B> DataResult<B> map(Function<? super A, ? extends B> function) {
        return flatMap(a -> success(function.apply(a)));
    }

    public <B> DataResult<B> flatMap(Function<? super A, DataResult<B>> function) {
        if (!isSuccess()) return error(error);
        // DataFixerUpper's DataResult does not catch here, so there an exception from the function
        // propagates out of the decode.
        try {
            return function.apply(value);
        } catch (RuntimeException e) {
            return error(String.valueOf(e.getMessage()));
        }
    }
}
