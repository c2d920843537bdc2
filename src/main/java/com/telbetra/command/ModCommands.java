package com.telbetra.command;

import net.minecraft.commands.Commands;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Registers the {@code /elemental_melee} command tree.
 *
 * <pre>
 * /elemental_melee types              list every damage type, coloured, id click-to-copies
 * /elemental_melee debug zombie &lt;t&gt;  spawn a zombie carrying and wearing damage type t (op)
 * </pre>
 */
public final class ModCommands {
    /** Root literal of the command tree. */
    private static final String ROOT = "elemental_melee";

    private ModCommands() {}

    /**
     * Both branches hang under one root. The permission check in the debug branch gates only that
     * branch, so types stays open to every player.
     */
    public static void register(final RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal(ROOT)
                .then(DamageTypesCommand.build())
                .then(DebugCommand.build()));
    }
}
