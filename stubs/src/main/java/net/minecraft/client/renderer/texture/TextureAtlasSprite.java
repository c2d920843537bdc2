// Stand-in for Minecraft's TextureAtlasSprite: a sprite's place in its atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation atlasLocation, float getU0, float getU1,
                                 float getV0, float getV1) {
}
