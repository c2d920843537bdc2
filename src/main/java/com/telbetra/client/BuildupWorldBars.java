package com.telbetra.client;

import com.telbetra.TelbeTra;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderLivingEvent;

import org.joml.Matrix4f;

/**
 * Build-up bars over living entities that have a synced snapshot in {@link BuildupView}, drawn
 * facing the camera like a nameplate.
 *
 * <p>The bars use GUI sprites from the sprite atlas, drawn through the text render type and tinted
 * per vertex.
 */
public final class BuildupWorldBars {

	private static final ResourceLocation BACKGROUND = TelbeTra.id("buildup/world_background");
	private static final ResourceLocation PROGRESS = TelbeTra.id("buildup/world_progress");

	private static final int BAR_WIDTH = 62;
	private static final int BAR_HEIGHT = 5;
	private static final int ROW_HEIGHT = 7;
	/** World units per texel, the vanilla nameplate scale. */
	private static final float PIXEL_SCALE = 0.025F;
	/** Above the bounding box, with the nameplate clear when the entity shows one. */
	private static final double ABOVE_HEAD = 0.5;
	private static final double ABOVE_NAME_TAG = 0.3;
	/** Beyond this distance the bars are not drawn. */
	private static final double MAX_DISTANCE_SQR = 32 * 32;
	/**
	 * White leaves the background sprite at its own colours.
	 */
	private static final int UNTINTED = 0xFFFFFF;
	private static final int OPAQUE = 0xFF;

	private BuildupWorldBars() {
	}

	public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
		LivingEntity entity = event.getEntity();
		// A map lookup first, so untracked entities skip the other checks.
		if (!BuildupView.hasTarget(entity.getId()) || !ClientConfig.showBuildupBars()) {
			return;
		}
		Minecraft minecraft = Minecraft.getInstance();
		Player player = minecraft.player;
		// 32 * 32 = 1024, compared against the squared distance to avoid a square root.
		if (player == null || entity.isInvisibleTo(player) || entity.distanceToSqr(player) > MAX_DISTANCE_SQR) {
			return;
		}

		List<BuildupView.Fill> fills = BuildupView.target(entity.getId());
		if (fills.isEmpty()) {
			return;
		}

		PoseStack poseStack = event.getPoseStack();
		poseStack.pushPose();
		// For example, an entity 1.8 high that shows its name gets bars at 1.8 + 0.5 + 0.3 = 2.6
		// blocks.
		double height = entity.getBbHeight() + ABOVE_HEAD + (entity.shouldShowName() ? ABOVE_NAME_TAG : 0.0D);
		poseStack.translate(0.0D, height, 0.0D);
		// Face the camera the way a nameplate does.
		poseStack.mulPose(minecraft.getEntityRenderDispatcher().cameraOrientation());
		// Negative Y makes y grow downward as in the GUI, at 0.025 blocks per texel.
		poseStack.scale(PIXEL_SCALE, -PIXEL_SCALE, PIXEL_SCALE);

		Matrix4f matrix = poseStack.last().pose();
		TextureAtlasSprite background = minecraft.getGuiSprites().getSprite(BACKGROUND);
		TextureAtlasSprite progress = minecraft.getGuiSprites().getSprite(PROGRESS);
		// One buffer bound to the background's atlas also draws the progress sprite, so both
		// sprites must sit in the same atlas.
		VertexConsumer buffer = event.getMultiBufferSource().getBuffer(RenderType.text(background.atlasLocation()));

		float left = -BAR_WIDTH / 2.0F;
		// The first bar's bottom edge sits at the anchor. Subtracting ROW_HEIGHT moves each later
		// row up, because Y is flipped.
		float top = -BAR_HEIGHT;
		for (BuildupView.Fill fill : fills) {
			// For example, a fraction of 0.25 gives -31 + 15.5 = -15.5.
			float split = left + BAR_WIDTH * fill.fraction();
			// Progress covers the left part and background only the rest, with matching u ranges,
			// so the two never overlap and the texture lines up.
			quad(buffer, matrix, progress, left, split, top, 0.0F, fill.fraction(), fill.kind().color().getValue());
			quad(buffer, matrix, background, split, left + BAR_WIDTH, top, fill.fraction(), 1.0F, UNTINTED);
			top -= ROW_HEIGHT;
		}
		poseStack.popPose();
	}

	/** A quad over {@code [x0, x1]} spanning the sprite's {@code [u0, u1]} of its width. */
	private static void quad(VertexConsumer buffer, Matrix4f matrix, TextureAtlasSprite sprite,
			float x0, float x1, float y0, float u0, float u1, int rgb) {
		// A full bar leaves a zero-width background, which is skipped here.
		if (x1 <= x0) {
			return;
		}
		float y1 = y0 + BAR_HEIGHT;
		float du = sprite.getU1() - sprite.getU0();
		float tu0 = sprite.getU0() + du * u0;
		float tu1 = sprite.getU0() + du * u1;
		float tv0 = sprite.getV0();
		float tv1 = sprite.getV1();
		int red = (rgb >> 16) & 0xFF;
		int green = (rgb >> 8) & 0xFF;
		int blue = rgb & 0xFF;
		// Both windings, so the quad shows from either side.
		vertex(buffer, matrix, x0, y0, tu0, tv0, red, green, blue);
		vertex(buffer, matrix, x0, y1, tu0, tv1, red, green, blue);
		vertex(buffer, matrix, x1, y1, tu1, tv1, red, green, blue);
		vertex(buffer, matrix, x1, y0, tu1, tv0, red, green, blue);
		vertex(buffer, matrix, x1, y0, tu1, tv0, red, green, blue);
		vertex(buffer, matrix, x1, y1, tu1, tv1, red, green, blue);
		vertex(buffer, matrix, x0, y1, tu0, tv1, red, green, blue);
		vertex(buffer, matrix, x0, y0, tu0, tv0, red, green, blue);
	}

	private static void vertex(VertexConsumer buffer, Matrix4f matrix, float x, float y, float u, float v, int red, int green, int blue) {
		// Full brightness and opaque alpha, so the bars do not darken in shadow.
		buffer.addVertex(matrix, x, y, 0.0F).setColor(red, green, blue, OPAQUE).setUv(u, v).setLight(LightTexture.FULL_BRIGHT);
	}
}
