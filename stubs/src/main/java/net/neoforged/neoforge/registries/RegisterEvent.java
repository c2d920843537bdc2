// Stand-in for NeoForge's RegisterEvent: the mod-bus event on which deferred entries are registered.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
