// Stand-in for NeoForge's PacketDistributor: sends payloads to a player's client.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /** Only the one client in this JVM is connected: a player who is not its player gets nothing. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (player != Minecraft.getInstance().player) return;
        PayloadRegistrar.deliverToClient(payload, () -> Minecraft.getInstance().player);
        for (CustomPacketPayload other : payloads) {
            PayloadRegistrar.deliverToClient(other, () -> Minecraft.getInstance().player);
        }
    }
}
