package com.telbetra.client;

import com.telbetra.buildup.BuildupSettings;
import com.telbetra.buildup.BuildupSyncPayload;
import com.telbetra.damage.DamageKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * What the bars last told the client, and how they look between syncs.
 *
 * <p>Each snapshot is interpolated against the configured decay rules, using the wall-clock time
 * elapsed since it was received converted to ticks.
 */
public final class BuildupView {

	/** One tick in milliseconds. */
	private static final float MILLIS_PER_TICK = 1000.0F / 20.0F;

	/**
	 * Keyed by entity id. Holds other entities only; the local player's snapshot lives in self.
	 */
	private static final Map<Integer, Snapshot> TARGETS = new HashMap<>();
	private static @Nullable Snapshot self;

	private BuildupView() {
	}

	public static void update(BuildupSyncPayload payload, Player localPlayer) {
		long now = Util.getMillis();
		Snapshot snapshot = new Snapshot(payload.bars(), now);
		// The local player's sync replaces self and never enters TARGETS.
		if (payload.entityId() == localPlayer.getId()) {
			self = snapshot;
			return;
		}
		// Snapshots whose bars have all run out are dropped whenever another target syncs.
		BuildupSettings settings = BuildupSettings.fromConfig();
		// Expired snapshots are pruned only here, so hasTarget can stay true for one until the
		// next target sync, while target() already returns empty.
		TARGETS.values().removeIf(target -> target.fills(now, settings).isEmpty());
		// An empty bar list removes the entity instead of storing a snapshot.
		if (payload.bars().isEmpty()) {
			TARGETS.remove(payload.entityId());
		} else {
			TARGETS.put(payload.entityId(), snapshot);
		}
	}

	public static List<Fill> self() {
		return self == null ? List.of() : self.fills(Util.getMillis(), BuildupSettings.fromConfig());
	}

	public static boolean hasTarget(int entityId) {
		return TARGETS.containsKey(entityId);
	}

	public static List<Fill> target(int entityId) {
		Snapshot snapshot = TARGETS.get(entityId);
		return snapshot == null ? List.of() : snapshot.fills(Util.getMillis(), BuildupSettings.fromConfig());
	}

	public static void clear() {
		TARGETS.clear();
		// Entity ids belong to one world, so stale entries could match unrelated entities after
		// the next join.
		self = null;
	}

	/** One bar as it should be drawn right now. {@code fraction} is within (0, 1]. */
	public record Fill(DamageKind kind, float fraction) {
	}

	private record Snapshot(List<BuildupSyncPayload.Bar> bars, long receivedAtMillis) {

		List<Fill> fills(long now, BuildupSettings settings) {
			// For example, 1500 ms elapsed is 30 ticks.
			float elapsedTicks = (now - receivedAtMillis) / MILLIS_PER_TICK;
			List<Fill> fills = new ArrayList<>(this.bars.size());
			for (BuildupSyncPayload.Bar bar : this.bars) {
				// Past the reset time a bar is dropped, even if some value would still remain.
				if (elapsedTicks >= settings.resetTicksFor(bar.decayDelayTicks(), bar.threshold())) {
					continue;
				}
				// Draining starts only after the delay. With a delay of 40 and 60 ticks elapsed,
				// 20 ticks' worth is drained.
				float drained = settings.decayPerTick() * Math.max(0.0F, elapsedTicks - bar.decayDelayTicks());
				float value = bar.value() - drained;
				DamageKind kind = DamageKind.byId(bar.kind());
				// Unknown kind ids are skipped. Values above the threshold show as a full bar.
				if (value > 0.0F && kind != null) {
					fills.add(new Fill(kind, Math.min(1.0F, value / bar.threshold())));
				}
			}
			return fills;
		}
	}
}
