package com.telbetra.buildup;

import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;
import com.telbetra.damage.DamageKind;
import com.telbetra.damage.DamageProfile;
import com.telbetra.damage.DamageProfiles;
import com.telbetra.damage.SchoolDamage;
import com.telbetra.damage.WeaponHits;
import com.telbetra.proc.ProcQueue;
import com.telbetra.registry.ModAttachments;
import com.telbetra.registry.ModTags;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Turns landed Iron's school-damage into buildup on the {@link ModAttachments#BUILDUP}
 * meter - melee swings (hits with a {@link WeaponHits} attacker) and Iron's spells alike.
 * <p>
 * Buildup-generation multipliers are read from the attacker's attributes at the time
 * the damage lands.
 */
public final class BuildupHandler {

    private BuildupHandler() {}

    public static void register(IEventBus gameBus) {
        gameBus.addListener(BuildupHandler::onDamageDealt);
    }

    /**
     * Runs on the Post event, so the damage used is the amount left after reductions, and only
     * when the hit actually landed.
     */
    private static void onDamageDealt(LivingDamageEvent.Post event) {
        float damage = event.getNewDamage();
        LivingEntity target = event.getEntity();
        // Zero or negative damage, the client side, or a disabled config adds no buildup at all.
        if (damage <= 0 || target.level().isClientSide() || !CommonConfig.buildupEnabled()) return;
        // Damage dealt while queued procs are running generates no buildup.
        if (ProcQueue.isRunning()) return;

        DamageSource source = event.getSource();
        // A weapon hit returns early. It never counts a second time as spell buildup, even if its
        // source is a school damage type.
        LivingEntity attacker = WeaponHits.attacker(source);
        if (attacker != null) {
            // Split over the hitter's main-hand item - mixed weapons generate mixed buildup.
            DamageProfile profile = DamageProfiles.resolve(attacker.getMainHandItem());
            // The base multiplier is 1 here. The spell multiplier applies only to the spell path
            // below.
            if (!profile.isEmpty()) addBuildup(attacker, target, profile.split(damage, attacker, target), 1f);
            return;
        }

        SchoolType school = spellSchool(source);
        // A spell multiplier of 0 or less turns off spell buildup completely.
        float spellMult = (float) ServerConfig.spellBuildupMultiplier();
        // The caster must be a living entity other than the target, so self-inflicted spell damage
        // never fills the caster's own meter.
        if (school != null && spellMult > 0 && source.getEntity() instanceof LivingEntity caster
                && caster != target) {
            addBuildup(caster, target, List.of(new DamageProfile.Portion(new SchoolDamage(school), damage)), spellMult);
        }
    }

    @Nullable
    private static SchoolType spellSchool(DamageSource source) {
        // A real spell source wins. Otherwise the first registry school whose damage type matches
        // is used.
        if (source instanceof SpellDamageSource spellSource) return spellSource.spell().getSchoolType();
        // Other magic damage that uses an Iron's school damage type still counts.
        for (SchoolType school : SchoolRegistry.REGISTRY) {
            if (source.is(school.getDamageType())) return school;
        }
        return null;
    }

    private static void addBuildup(LivingEntity attacker, LivingEntity target,
                                   List<DamageProfile.Portion> portions, float baseMult) {
        // Settings are re-read on every hit, so a config change takes effect on the next hit.
        BuildupSettings settings = BuildupSettings.fromConfig();
        float perDamage = settings.perDamage() * baseMult;
        // Resistant targets scale every portion of the hit.
        if (target.getType().is(ModTags.PROC_RESISTANT)) perDamage *= settings.resistantMultiplier();

        long now = target.level().getGameTime();
        BuildupTracker tracker = target.getData(ModAttachments.BUILDUP);
        for (DamageProfile.Portion portion : portions) {
            DamageKind kind = portion.kind();
            // Example: perDamage 1, a 10-damage portion and attacker multipliers 1.5 × 1.5 give
            // 22.5 buildup.
            float gain = perDamage * portion.damage()
                    * (float) BuildupStats.buildupMultiplier(attacker, kind);
            // The meter's own owner rules the decay delay.
            long decayDelay = Math.round(settings.decayDelayTicks() * BuildupStats.decayDelayMultiplier(target, kind));
            // Each kind crosses on its own, so one mixed hit can schedule several procs.
            if (tracker.add(kind.id(), gain, now, settings, decayDelay)) {
                ProcQueue.schedule(attacker, target, kind);
            }
        }
        // The bars are snapshotted once, after all portions are added and settled at the same
        // tick.
        BuildupSyncPayload sync = new BuildupSyncPayload(target.getId(), tracker.bars(now, settings));
        // Both sides: the attacker and the victim each receive the target's bars.
        if (attacker instanceof ServerPlayer attackingPlayer) PacketDistributor.sendToPlayer(attackingPlayer, sync);
        // The inequality check stops a player who damages themselves from getting the packet
        // twice.
        if (target instanceof ServerPlayer targetPlayer && targetPlayer != attacker) {
            PacketDistributor.sendToPlayer(targetPlayer, sync);
        }
    }
}
