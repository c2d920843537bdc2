// Stand-in for Minecraft's GuiSpriteManager: GUI sprites from assets/<ns>/textures/gui/sprites on the classpath.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class GuiSpriteManager {
    private static final ResourceLocation GUI_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/gui.png");

    /** Fails for a sprite with no image, as a missing resource would. */
    public TextureAtlasSprite getSprite(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/textures/gui/sprites/" + id.getPath() + ".png";
        if (GuiSpriteManager.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing GUI sprite " + id + " (" + path + ")");
        }
        return new TextureAtlasSprite(GUI_ATLAS, 0.0F, 1.0F, 0.0F, 1.0F);
    }
}
