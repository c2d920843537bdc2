// Stand-in for NeoForge's NeoForgeExtraCodecs.
package net.neoforged.neoforge.common.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Decoder;

public final class NeoForgeExtraCodecs {
    private NeoForgeExtraCodecs() {}

    /** A codec that can only read; the stand-in's codecs never write. */
    public static <A> Codec<A> decodeOnly(Decoder<A> decoder) {
        return decoder::read;
    }
}
