// Stand-in for Minecraft's client: its player (the server's player, in this one JVM), options, GUI, font and renderers.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.GuiSpriteManager;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public final class Minecraft {
    /**
     * Built when the class loads, so getInstance is never null here, unlike the game's instance
     * made at startup.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public Player player;
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final GuiSpriteManager guiSprites = new GuiSpriteManager();

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public GuiSpriteManager getGuiSprites() {
        return guiSprites;
    }
}
