package com.telbetra.damage;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.util.NeoForgeExtraCodecs;

import org.slf4j.Logger;

/**
 * How a weapon's melee damage is split among damage kinds.
 *
 * <p>The same hit is exposed to every kind the profile lists, each contributing its weighted
 * share after the target's resistance and the attacker's power.
 *
 * <p>Weights are relative, not normalized, so a 2:1 mix can be written as {@code 2:1}
 * without having to divide. Shares with a zero weight are dropped, and entries are ordered by
 * weight descending and then id.
 */
public record DamageProfile(List<Share> shares) {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Heaviest share comes first, and ties are broken by id, so the order and the encoded map stay
     * the same for equal inputs.
     */
    private static final Comparator<Share> ORDER = Comparator.comparingDouble(Share::weight)
            .reversed()
            .thenComparing(share -> share.kind().id());

    /** An empty profile: melee damage passes through unchanged. */
    public static final DamageProfile NONE = new DamageProfile(List.of());

    public DamageProfile {
        // Every construction passes through here, including the codecs and fromWeights. Zero,
        // negative and NaN weights all fail the test and are dropped, and the stored list is
        // immutable.
        shares = shares.stream().filter(share -> share.weight() > 0).sorted(ORDER).toList();
    }

    /** A profile dealing a single damage kind in full. */
    public static DamageProfile single(DamageKind kind) {
        return new DamageProfile(List.of(new Share(kind, 1)));
    }

    /** Builds a profile from parsed weights, logging and skipping ids that match no damage kind. */
    public static DamageProfile fromWeights(Map<ResourceLocation, Float> weights) {
        List<Share> shares = new ArrayList<>(weights.size());
        weights.forEach((id, weight) -> {
            DamageKind kind = DamageKind.byId(id);
            if (kind != null) {
                shares.add(new Share(kind, weight));
            } else {
                LOGGER.warn(
                        "Ignoring unknown damage type '{}' in a damage profile: it is not a physical damage type or a registered spell school",
                        id);
            }
        });
        // Input that resolves to no known kind yields the shared NONE.
        return shares.isEmpty() ? NONE : new DamageProfile(shares);
    }

    /** The weights as a map, in display order. This is what the codecs encode. */
    public Map<ResourceLocation, Float> weights() {
        // A LinkedHashMap keeps the sorted share order, so the encoded output is deterministic.
        Map<ResourceLocation, Float> weights = new LinkedHashMap<>();
        for (Share share : shares) {
            weights.put(share.kind().id(), share.weight());
        }
        return weights;
    }

    public boolean isEmpty() {
        return shares.isEmpty();
    }

    /** The fraction of the profile's weight this share carries. */
    public double fraction(Share share) {
        // This is meaningful only for a share of this profile. For example, weights 2 and 1 give
        // fractions 2/3 and 1/3.
        return share.weight() / totalWeight();
    }

    /**
     * Multiplier to apply to a flat hit of this weapon against {@code target}: the weight-average
     * of every share's resistance-and-power multiplier. Returns {@code 1.0} for an empty profile.
     */
    public float damageMultiplier(LivingEntity attacker, LivingEntity target) {
        double total = totalWeight();
        // Only an empty profile gets here, since the constructor keeps positive weights only.
        if (total <= 0) {
            return 1;
        }
        // For example, slash 2 at multiplier 0.5 and fire 1 at multiplier 1.5 give (1.0 + 1.5) / 3
        // = 0.833.
        double weighted = 0;
        for (Share share : shares) {
            weighted += contribution(share, attacker, target);
        }
        return (float) (weighted / total);
    }

    /**
     * Splits a finished hit's damage among the kinds. Each kind takes its weighted share after its
     * power and the target's resistance; an empty result means the damage was resisted entirely.
     */
    public List<Portion> split(float damage, LivingEntity attacker, LivingEntity target) {
        // Two passes are needed because every portion is divided by the total of all
        // contributions.
        double[] contributions = new double[shares.size()];
        double total = 0;
        for (int i = 0; i < contributions.length; i++) {
            contributions[i] = contribution(shares.get(i), attacker, target);
            total += contributions[i];
        }
        // This covers an empty profile and a hit that every kind fully resists or has zero power
        // in.
        if (total <= 0) {
            return List.of();
        }
        List<Portion> portions = new ArrayList<>(contributions.length);
        for (int i = 0; i < contributions.length; i++) {
            // For example, damage 9 with contributions 2 and 1 gives portions 6 and 3. The
            // portions always add up to the incoming damage, which already includes the
            // multiplier.
            portions.add(new Portion(shares.get(i).kind(), (float) (damage * contributions[i] / total)));
        }
        return portions;
    }

    /**
     * Weight times power times resistance. For example, weight 2, power 1.2 and resistance 0.5
     * give 1.2.
     */
    private static double contribution(Share share, LivingEntity attacker, LivingEntity target) {
        DamageKind kind = share.kind();
        return share.weight() * kind.powerMultiplier(attacker) * kind.resistanceMultiplier(target);
    }

    private double totalWeight() {
        double total = 0;
        for (Share share : shares) {
            total += share.weight();
        }
        return total;
    }

    /**
     * Negative weights fail to decode here. A zero weight decodes but is then dropped by the
     * constructor.
     */
    private static final Codec<Map<ResourceLocation, Float>> WEIGHTS_CODEC = Codec.unboundedMap(
            ResourceLocation.CODEC,
            Codec.floatRange(0, Float.MAX_VALUE));

    /** The data-map codec, reading a map of relative weights. */
    public static final Codec<DamageProfile> CODEC = Codec.withAlternative(
            WEIGHTS_CODEC
                    .fieldOf("damage")
                    .xmap(DamageProfile::fromWeights, DamageProfile::weights)
                    .codec(),
            // A bare id, decode only, meaning that kind at full weight.
            NeoForgeExtraCodecs.decodeOnly(
                    ResourceLocation.CODEC.map(id -> fromWeights(Map.of(id, 1f)))));

    /**
     * Decoding goes through fromWeights, so ids unknown on the receiving side are logged and
     * skipped. The HashMap's order does not matter because the constructor re-sorts.
     */
    private static final StreamCodec<ByteBuf, Map<ResourceLocation, Float>> WEIGHTS_STREAM_CODEC =
            ByteBufCodecs.map(HashMap::new, ResourceLocation.STREAM_CODEC, ByteBufCodecs.FLOAT);

    /** Network codec, synchronized as a map of weights. */
    public static final StreamCodec<ByteBuf, DamageProfile> STREAM_CODEC =
            WEIGHTS_STREAM_CODEC.map(DamageProfile::fromWeights, DamageProfile::weights);

    /** One damage kind's weight within a profile. */
    public record Share(DamageKind kind, float weight) {
    }

    /** A finished hit's damage attributed to one damage kind. */
    public record Portion(DamageKind kind, float damage) {
    }
}
