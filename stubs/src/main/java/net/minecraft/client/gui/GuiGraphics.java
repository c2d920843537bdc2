// Stand-in for Minecraft's GuiGraphics: a renderer stand-in that records each sprite and string drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** What was drawn, in order. */
    public final List<Draw> draws = new ArrayList<>();
    private final int width;
    private final int height;
    private int tint = 0xFFFFFF;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        tint = Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        blitSprite(sprite, width, height, 0, 0, x, y, width, height);
    }

    /** Part of a sprite of the given size, from (u, v), drawn at its own scale. */
    public void blitSprite(ResourceLocation sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y,
                           int width, int height) {
        Minecraft.getInstance().getGuiSprites().getSprite(sprite);
        draws.add(new Draw("sprite", sprite.toString(), x, y, width, height, tint));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        draws.add(new Draw("text", text, x, y, font.width(text), font.lineHeight, color & 0xFFFFFF));
        return x + font.width(text);
    }

    public record Draw(String kind, String content, int x, int y, int width, int height, int rgb) {
    }
}
