/*
 * Builds the "types" subcommand, which reads DamageKind.all() once per run. It sends a header with
 * the count, then one chat line per kind built by entry: an id coloured in the kind's colour that
 * copies itself on click, followed by the grey localized name. The command result is the number of
 * kinds listed.
 */
package com.telbetra.command;

import com.telbetra.damage.DamageKind;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

/**
 * {@code /elemental_melee types} — lists every damage type. Entries are coloured and clicking one
 * copies its id to the chat box.
 */
final class DamageTypesCommand {
    private DamageTypesCommand() {}

    /**
     * No permission requirement is attached here, unlike the debug branch, so any source allowed
     * to run the root command can list types.
     */
    static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("types").executes(context -> listTypes(context.getSource()));
    }

    private static int listTypes(final CommandSourceStack source) {
        final List<DamageKind> kinds = DamageKind.all();
        source.sendSuccess(
                () -> Component.translatable("commands.elemental_melee.types.header", kinds.size()), false);
        for (final DamageKind kind : kinds) {
            source.sendSuccess(() -> entry(kind), false);
        }
        // The result is zero when no kinds exist, and then only the header is sent.
        return kinds.size();
    }

    /**
     * The same id string is the visible text and the clipboard payload, so what is copied always
     * matches what is shown.
     */
    private static Component entry(final DamageKind kind) {
        final String id = kind.id().toString();
        return Component.literal(" - ")
                .append(Component.literal(id).withStyle(style -> style.withColor(kind.color())
                        .withClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, id))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.translatable("chat.copy.click")))))
                .append(Component.literal(" (").withStyle(ChatFormatting.GRAY))
                .append(Component.translatable("tooltip.elemental_melee.damage", kind.displayName())
                        .withStyle(ChatFormatting.GRAY))
                .append(Component.literal(")").withStyle(ChatFormatting.GRAY));
    }
}
