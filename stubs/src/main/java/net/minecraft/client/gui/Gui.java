// Stand-in for Minecraft's Gui: the HUD layers, drawn in order, and the heights the status bars claim.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class Gui {
    public int leftHeight;
    public int rightHeight;

    private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers = new ArrayList<>();

    public Gui(Minecraft minecraft) {
        // The status bars: each row claims ten pixels above the hotbar on its side.
        layers.add(Map.entry(VanillaGuiLayers.PLAYER_HEALTH, (graphics, delta) -> {
            if (!minecraft.options.hideGui && minecraft.player != null) leftHeight += 10;
        }));
        layers.add(Map.entry(VanillaGuiLayers.FOOD_LEVEL, (graphics, delta) -> {
            if (!minecraft.options.hideGui && minecraft.player != null) rightHeight += 10;
        }));
        // No water in the stand-in world: the air bar never shows.
        layers.add(Map.entry(VanillaGuiLayers.AIR_LEVEL, (graphics, delta) -> {
        }));
    }

    /** Inserts a layer right after another one. */
    public void addLayerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getKey().equals(other)) {
                layers.add(i + 1, Map.entry(id, layer));
                return;
            }
        }
        throw new IllegalArgumentException("No layer " + other);
    }

    /** The heights start at the hotbar's 39 pixels each frame. */
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        leftHeight = 39;
        rightHeight = 39;
        layers.forEach(layer -> layer.getValue().render(graphics, deltaTracker));
    }
}
