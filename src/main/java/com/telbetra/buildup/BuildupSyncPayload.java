/*
 * Carries one entity's buildup meters from server to client, as the entity's network id plus a
 * list of bars. The codec writes the id as a var-int, then the bar list, and the client handler
 * hands the decoded payload and receiving player to BuildupView.
 */
package com.telbetra.buildup;

import com.telbetra.TelbeTra;
import com.telbetra.client.BuildupView;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server -> client sync for one entity's buildup meters. Sent after buildup is added,
 * to both parties (see {@link BuildupHandler}).
 */
public record BuildupSyncPayload(int entityId, List<Bar> bars) implements CustomPacketPayload {

    public static final Type<BuildupSyncPayload> TYPE =
            new Type<>(TelbeTra.id("buildup"));

    /**
     * Codec field order must match the record components; reordering either side breaks decoding.
     */
    public static final StreamCodec<ByteBuf, BuildupSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, BuildupSyncPayload::entityId,
            Bar.STREAM_CODEC.apply(ByteBufCodecs.list()), BuildupSyncPayload::bars,
            BuildupSyncPayload::new);

    @Override
    public Type<BuildupSyncPayload> type() {
        return TYPE;
    }

    public static void handle(BuildupSyncPayload payload, IPayloadContext context) {
        BuildupView.update(payload, context.player());
    }

    /**
     * decayDelayTicks is an int on the wire, narrowed from the tracker's long delay.
     */
    public record Bar(ResourceLocation kind, float value, float threshold, int decayDelayTicks) {

        public static final StreamCodec<ByteBuf, Bar> STREAM_CODEC = StreamCodec.composite(
                ResourceLocation.STREAM_CODEC, Bar::kind,
                ByteBufCodecs.FLOAT, Bar::value,
                ByteBufCodecs.FLOAT, Bar::threshold,
                ByteBufCodecs.VAR_INT, Bar::decayDelayTicks,
                Bar::new);
    }
}
