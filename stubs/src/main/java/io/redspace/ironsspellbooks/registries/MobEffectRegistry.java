// Stand-in for Iron's Spells' MobEffectRegistry: the effects the mod applies.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.effect.ImmolateEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class MobEffectRegistry {
    /**
     * Bare effects with only a category and colour, lacking the mod's effect behaviour; registered
     * when the class loads.
     */
    public static final Holder<MobEffect> REND = register("rend", new MobEffect(MobEffectCategory.HARMFUL, 0x4D0000) {});
    public static final Holder<MobEffect> SLOWED = register("slowed", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81) {});
    public static final Holder<MobEffect> CHILLED = register("chilled", new MobEffect(MobEffectCategory.HARMFUL, 0xA6E3F0) {});
    public static final Holder<MobEffect> BLIGHT = register("blight", new MobEffect(MobEffectCategory.HARMFUL, 0x2D3B14) {});
    public static final Holder<MobEffect> IMMOLATE = register("immolate", new ImmolateEffect());

    private MobEffectRegistry() {}

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name), effect);
    }
}
