/*
 * Tests the client-side store of synced bars. update files a payload under "self" when its entity
 * id equals the local player's, and under a per-entity target otherwise; an empty bar list removes
 * that target. Fills keep only recognised kinds, and the codec must round-trip a payload exactly.
 */
package com.telbetra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetra.LoadedModTest;
import com.telbetra.TelbeTra;
import com.telbetra.buildup.BuildupSyncPayload;
import com.telbetra.damage.PhysicalDamage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class BuildupViewTest extends LoadedModTest {
    private static final List<BuildupSyncPayload.Bar> BARS = List.of(
            new BuildupSyncPayload.Bar(TelbeTra.id("pierce"), 180, 150, 60),
            new BuildupSyncPayload.Bar(ResourceLocation.fromNamespaceAndPath("test", "unknown"), 50, 100, 60));

    @Test
    void ownBarsStayApartAndAnEmptySyncDropsAnEntity() {
        BuildupView.update(new BuildupSyncPayload(player.getId(), BARS), player);
        // The unknown kind is left out, and pierce's fill is capped at 1.0 rather than 1.2.
        assertEquals(List.of(new BuildupView.Fill(PhysicalDamage.PIERCE, 1.0F)), BuildupView.self());
        assertFalse(BuildupView.hasTarget(player.getId()));
        // Any id other than the player's becomes a target.
        BuildupView.update(new BuildupSyncPayload(4242, BARS), player);
        assertTrue(BuildupView.hasTarget(4242));
        BuildupView.update(new BuildupSyncPayload(4242, List.of()), player);
        assertFalse(BuildupView.hasTarget(4242));
    }

    @Test
    void payloadSurvivesTheWire() {
        // The large id checks that entity ids well beyond small values survive encoding. After
        // decoding, no bytes may be left in the buffer.
        BuildupSyncPayload payload = new BuildupSyncPayload(300_000, BARS);
        ByteBuf wire = Unpooled.buffer();
        BuildupSyncPayload.STREAM_CODEC.encode(wire, payload);
        assertEquals(payload, BuildupSyncPayload.STREAM_CODEC.decode(wire));
        assertEquals(0, wire.readableBytes());
    }
}
