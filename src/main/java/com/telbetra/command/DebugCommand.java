/*
 * Builds the operator-only "debug zombie <type>" subcommand, whose argument is suggested from the
 * loaded damage kinds. spawnZombie resolves the id, creates a zombie, equips it through weapon and
 * helmet, names it, positions it with placeInFront, adds it to the level and sets the player as
 * its target. After the spawn message it sends a yellow warning for each of three conditions: the
 * player is in creative or spectator mode, mob attacks are off in the server config, or build-up
 * is off in the common config.
 */
package com.telbetra.command;

import com.telbetra.config.CommonConfig;
import com.telbetra.config.ServerConfig;
import com.telbetra.damage.DamageKind;
import com.telbetra.damage.DamageProfile;
import com.telbetra.registry.ModComponents;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.phys.Vec3;

/**
 * {@code /elemental_melee debug zombie <type>} — spawns a zombie dressed to test one damage type.
 *
 * <p>The zombie wears an iron sword carrying the type and leather headgear dyed its colour.
 *
 * <p>Requires permission level 2.
 */
final class DebugCommand {
    private static final double SPAWN_DISTANCE = 3.0;

    /**
     * Raised for an id that parses but matches no loaded damage kind; the id is put into the
     * message as plain text.
     */
    private static final DynamicCommandExceptionType UNKNOWN_TYPE = new DynamicCommandExceptionType(
            (final Object id) -> Component.translatable("commands.elemental_melee.unknown_type", String.valueOf(id)));
    private static final SimpleCommandExceptionType SPAWN_FAILED = new SimpleCommandExceptionType(
            Component.translatable("commands.elemental_melee.debug.zombie.failed"));

    /** Suggests the loaded damage types by their ids. */
    private static final SuggestionProvider<CommandSourceStack> DAMAGE_TYPES =
            (context, builder) -> SharedSuggestionProvider.suggestResource(
                    DamageKind.all().stream().map(DamageKind::id), builder);

    private DebugCommand() {}

    /**
     * The permission check on this literal gates the whole debug branch, so sources below level 2
     * neither see nor run it. The argument accepts any well-formed id; whether it names a damage
     * kind is checked only when the command runs.
     */
    static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("debug")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("zombie")
                        .then(Commands.argument("type", ResourceLocationArgument.id())
                                .suggests(DAMAGE_TYPES)
                                .executes(context -> spawnZombie(context.getSource(),
                                        ResourceLocationArgument.getId(context, "type")))));
    }

    private static int spawnZombie(final CommandSourceStack source, final ResourceLocation typeId)
            throws CommandSyntaxException {
        // The type is resolved before a player is required, so an unknown type is reported even
        // when the command comes from a non-player source.
        final DamageKind kind = DamageKind.byId(typeId);
        if (kind == null) {
            throw UNKNOWN_TYPE.create(typeId);
        }

        final ServerPlayer player = source.getPlayerOrException();
        final ServerLevel level = player.serverLevel();

        // The zombie exists only in memory here; equipment, name and position are all set before
        // addFreshEntity puts it in the level.
        final Zombie zombie = EntityType.ZOMBIE.create(level);
        if (zombie == null) {
            throw SPAWN_FAILED.create();
        }

        zombie.setItemSlot(EquipmentSlot.MAINHAND, weapon(kind));
        zombie.setItemSlot(EquipmentSlot.HEAD, helmet(kind));
        // A debug spawn should never drop its gear on death.
        zombie.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        zombie.setDropChance(EquipmentSlot.HEAD, 0.0F);
        zombie.setCustomName(
                Component.translatable("entity.elemental_melee.test_zombie", kind.displayName())
                        .withStyle(style -> style.withColor(kind.color())));
        zombie.setCustomNameVisible(true);

        // Must run before adding the entity, since placeInFront tests collisions with the zombie's
        // own bounding box at the chosen spot.
        placeInFront(zombie, player, level);
        level.addFreshEntity(zombie);
        // Target the player right away.
        zombie.setTarget(player);

        // The true flag also sends this message to other operators and the server log, while the
        // warnings below reach only the caller.
        source.sendSuccess(
                () -> Component.translatable("commands.elemental_melee.debug.zombie.spawned", kind.displayName()),
                true);
        if (player.isCreative() || player.isSpectator()) {
            warn(source, "commands.elemental_melee.debug.zombie.creative");
        }
        if (!ServerConfig.affectMobAttacks()) {
            warn(source, "commands.elemental_melee.debug.zombie.mob_attacks_off");
        }
        if (!CommonConfig.buildupEnabled()) {
            warn(source, "commands.elemental_melee.debug.zombie.buildup_off");
        }
        // Always one, because every failure path above throws instead of returning.
        return 1;
    }

    private static ItemStack weapon(final DamageKind kind) {
        final ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // The sword carries a damage profile holding only this one kind, stored under the mod's
        // data component.
        sword.set(ModComponents.DAMAGE_PROFILE.get(), DamageProfile.single(kind));
        return sword;
    }

    /** A leather helmet dyed in the damage type's colour. */
    private static ItemStack helmet(final DamageKind kind) {
        final ItemStack helmet = new ItemStack(Items.LEATHER_HELMET);
        // The false flag hides the dye line in the helmet's tooltip; the dye is the kind's own
        // text colour value.
        helmet.set(DataComponents.DYED_COLOR, new DyedItemColor(kind.color().getValue(), false));
        return helmet;
    }

    /**
     * Puts the zombie {@value #SPAWN_DISTANCE} blocks ahead of the player, facing them. Falls back to
     * the player's position when looking straight up or down, or when the spot ahead is obstructed.
     */
    private static void placeInFront(final Zombie zombie, final ServerPlayer player, final ServerLevel level) {
        // Example: looking 30 degrees down along +x gives a look vector of about (0.87, -0.5, 0);
        // dropping y leaves (0.87, 0, 0), which normalizes to (1, 0, 0) and scales to a spot 3
        // blocks along +x at the player's own height.
        final Vec3 look = player.getLookAngle();
        final Vec3 horizontal = new Vec3(look.x, 0.0, look.z);

        // A squared horizontal length under 1e-4 means a horizontal length under 0.01, i.e.
        // looking almost straight up or down, where normalizing would give no usable direction.
        final Vec3 spawn = horizontal.lengthSqr() < 1e-4
                ? player.position()
                : player.position().add(horizontal.normalize().scale(SPAWN_DISTANCE));

        // Adding 180 degrees turns the zombie back toward the player; a player yaw of 90 becomes
        // 270.
        final float facingPlayer = player.getYRot() + 180.0F;
        zombie.moveTo(spawn.x, spawn.y, spawn.z, facingPlayer, 0.0F);
        // The fallback position at the player is used without a second collision check.
        if (!level.noCollision(zombie)) {
            zombie.moveTo(player.getX(), player.getY(), player.getZ(), facingPlayer, 0.0F);
        }
    }

    private static void warn(final CommandSourceStack source, final String translationKey) {
        source.sendSuccess(() -> Component.translatable(translationKey).withStyle(ChatFormatting.YELLOW), false);
    }
}
