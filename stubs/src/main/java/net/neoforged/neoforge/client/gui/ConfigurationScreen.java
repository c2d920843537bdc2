// Stand-in for NeoForge's ConfigurationScreen: a plain object holding the mod whose configs it edits, no drawing.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /** Opened from the mod list; closing it would go back to that screen. */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }

    public ModContainer getMod() {
        return mod;
    }
}
