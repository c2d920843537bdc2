// Stand-in for Minecraft's RenderType: how a buffer's vertices are drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType text(ResourceLocation texture) {
        return new RenderType("text", texture);
    }
}
