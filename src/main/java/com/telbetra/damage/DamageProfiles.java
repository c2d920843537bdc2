package com.telbetra.damage;

import com.telbetra.registry.ModComponents;
import com.telbetra.registry.ModDataMaps;

import net.minecraft.world.item.ItemStack;

/**
 * Picks the damage profile for a held stack.
 */
public final class DamageProfiles {
    private DamageProfiles() {}

    /**
     * The profile a stack deals when wielded, by precedence:
     * <ol>
     * <li>the item stack's damage profile component;</li>
     * <li>the damage profiles data map (data-driven);</li>
     * <li>the known-weapon tags (the default blunt/slash/pierce mapping);</li>
     * <li>nothing otherwise, so an unknown item keeps vanilla physical damage.</li>
     * </ol>
     */
    public static DamageProfile resolve(ItemStack stack) {
        // An empty hand has no profile, so its damage is left unchanged.
        if (stack.isEmpty()) {
            return DamageProfile.NONE;
        }
        DamageProfile profile = stack.get(ModComponents.DAMAGE_PROFILE.get());
        if (profile != null) {
            return profile;
        }
        // The data map applies to every stack of the item, while the component above can override
        // it per stack.
        profile = stack.getItemHolder().getData(ModDataMaps.DAMAGE_PROFILES);
        if (profile != null) {
            return profile;
        }
        PhysicalDamage fallback = PhysicalDamage.defaultFor(stack);
        // When an item is in several default tags, the first in BLUNT, SLASH, PIERCE order wins.
        return fallback != null ? fallback.profile() : DamageProfile.NONE;
    }
}
