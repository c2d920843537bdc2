// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record from the fields its codecs read.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /**
     * Only two- and three-field groups exist here; DataFixerUpper's Instance groups up to sixteen
     * fields.
     */
    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1.field, f2.field);
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                    RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1.field, f2.field, f3.field);
        }
    }

    public record P2<O, F1, F2>(MapCodec<F1> f1, MapCodec<F2> f2) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            // Stops at the first failing field, so errors from later fields go unreported;
            // DataFixerUpper combines the errors of all fields.
            return input -> f1.read(input).flatMap(a -> f2.read(input).map(b -> function.apply(a, b)));
        }
    }

    public record P3<O, F1, F2, F3>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3) {
        public MapCodec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return input -> f1.read(input).flatMap(a -> f2.read(input)
                    .flatMap(b -> f3.read(input).map(c -> function.apply(a, b, c))));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
