package com.telbetra.proc;

import com.telbetra.damage.PhysicalDamage;
import com.telbetra.damage.SchoolDamage;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The table from damage kind to proc behavior. A school with a data-driven definition uses that;
 * otherwise the built-in proc for the kind runs, and kinds without one fall back to overload.
 */
public final class Procs {

    /** Built-in procs for the physical kinds and iron's spell schools. */
    private static final Map<ResourceLocation, Proc> BUILT_IN = Map.ofEntries(
            Map.entry(PhysicalDamage.SLASH.id(), PhysicalProcs::hemorrhage),
            Map.entry(PhysicalDamage.BLUNT.id(), PhysicalProcs::stagger),
            Map.entry(PhysicalDamage.PIERCE.id(), PhysicalProcs::puncture),
            Map.entry(SchoolRegistry.FIRE_RESOURCE, SchoolProcs::combust),
            Map.entry(SchoolRegistry.ICE_RESOURCE, SchoolProcs::flashFreeze),
            Map.entry(SchoolRegistry.LIGHTNING_RESOURCE, SchoolProcs::arc),
            Map.entry(SchoolRegistry.HOLY_RESOURCE, SchoolProcs::judgment),
            Map.entry(SchoolRegistry.BLOOD_RESOURCE, SchoolProcs::exsanguinate),
            Map.entry(SchoolRegistry.ENDER_RESOURCE, SchoolProcs::nullify),
            Map.entry(SchoolRegistry.EVOCATION_RESOURCE, SchoolProcs::conjure),
            Map.entry(SchoolRegistry.NATURE_RESOURCE, SchoolProcs::entangle),
            Map.entry(SchoolRegistry.ELDRITCH_RESOURCE, SchoolProcs::sonicRupture)
    );

    private Procs() {
    }

    /** Dispatches a school to its data-driven definition when one exists, else to a built-in proc. */
    public static void trigger(ProcContext context) {
        // A data-map definition replaces the built-in proc, even for schools that have one.
        if (context.kind() instanceof SchoolDamage schoolDamage) {
            SchoolProcDefinition definition = SchoolProcDefinition.of(schoolDamage.school());
            if (definition != null) {
                definition.trigger(context);
                return;
            }
        }
        // Physical kinds always come from the table. Schools with neither a definition nor a table
        // entry run overload.
        BUILT_IN.getOrDefault(context.kind().id(), SchoolProcs::overload).trigger(context);
    }
}
