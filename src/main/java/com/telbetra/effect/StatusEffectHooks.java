package com.telbetra.effect;

import com.telbetra.registry.ModEffects;
import com.telbetra.registry.ModTags;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

/**
 * Runtime behavior of the status effects, registered in the game bus.
 */
public final class StatusEffectHooks {

    private StatusEffectHooks() {
    }

    public static void register(IEventBus gameBus) {
        gameBus.addListener(StatusEffectHooks::blockPlayerAttacks);
        // HIGHEST lets the cancel happen before lower-priority listeners handle the hit.
        gameBus.addListener(EventPriority.HIGHEST, StatusEffectHooks::blockStunnedMeleeHits);
        gameBus.addListener(StatusEffectHooks::blockItemUse);
        gameBus.addListener(StatusEffectHooks::blockSpellCasting);
        gameBus.addListener(StatusEffectHooks::blockBeneficialEffects);
    }

    /** Stunned players can't attack entities. */
    private static void blockPlayerAttacks(AttackEntityEvent event) {
        // This event covers player attacks only; a stunned mob's melee damage is stopped by the
        // damage hook below.
        if (event.getEntity().hasEffect(ModEffects.STUNNED)) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancels direct weapon-attack damage dealt by a stunned attacker. Runs at HIGHEST priority.
     */
    private static void blockStunnedMeleeHits(LivingIncomingDamageEvent event) {
        DamageSource source = event.getSource();
        // The direct check lets projectiles through, because their direct entity differs from the
        // shooter, so arrows already in flight still hit. Only damage types in the weapon-attacks
        // tag are blocked.
        if (source.isDirect()
                && source.getEntity() instanceof LivingEntity attacker
                && source.is(ModTags.WEAPON_ATTACKS)
                && attacker.hasEffect(ModEffects.STUNNED)) {
            event.setCanceled(true);
        }
    }

    /** Stunned entities can't start using items/eating/drawing a bow. */
    private static void blockItemUse(LivingEntityUseItemEvent.Start event) {
        // Only starting a use is cancelled; this hook does not stop a use that began before the
        // stun.
        if (event.getEntity().hasEffect(ModEffects.STUNNED)) {
            event.setCanceled(true);
        }
    }

    /**
     * Stunned and nullified players can't start casting iron's spells.
     */
    private static void blockSpellCasting(SpellPreCastEvent event) {
        Player player = event.getEntity();
        // This event carries a player, so non-player casters are stopped by the per-tick interrupt
        // in the effects.
        if (player.hasEffect(ModEffects.STUNNED) || player.hasEffect(ModEffects.NULLIFIED)) {
            event.setCanceled(true);
        }
    }

    /** Nullified strips the beneficial: any beneficial effect that would apply is denied. */
    private static void blockBeneficialEffects(MobEffectEvent.Applicable event) {
        // Only effects being applied are checked. Beneficial effects already active when Nullified
        // landed stay, and harmful or neutral effects pass.
        if (event.getEntity().hasEffect(ModEffects.NULLIFIED)
                && event.getEffectInstance().getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }
}
