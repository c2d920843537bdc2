package com.telbetra.client;

import com.telbetra.TelbeTra;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

/**
 * The local player's build-up bars above the hotbar, one coloured bar per live damage kind, stacked on
 * rows. The fill of each is the value decaying client-side from the server's last sync ({@link BuildupView}).
 */
public final class BuildupHud implements LayeredDraw.Layer {

	private static final ResourceLocation BACKGROUND = TelbeTra.id("buildup/hud_background");
	private static final ResourceLocation PROGRESS = TelbeTra.id("buildup/hud_progress");

	private static final int BAR_WIDTH = 182;
	private static final int BAR_HEIGHT = 5;
	private static final int ROW_HEIGHT = 10;
	private static final int BAR_OFFSET_IN_ROW = 2;
	private static final int LABEL_GAP = 4;
	private static final int LABEL_OUTLINE = 0x000000;

	@Override
	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.options.hideGui || minecraft.player == null || !ClientConfig.showBuildupBars()) {
			return;
		}
		List<BuildupView.Fill> fills = BuildupView.self();
		if (fills.isEmpty()) {
			return;
		}

		// Stack the rows above whatever the player status bars claim.
		Gui gui = minecraft.gui;
		// The taller of the two status columns, so no row overlaps either side.
		int stackHeight = Math.max(gui.leftHeight, gui.rightHeight);
		int x = (graphics.guiWidth() - BAR_WIDTH) / 2;
		// For a 240-pixel-high screen with a stack height of 49, the first row's top is at 191,
		// the next at 181, and so on upwards.
		int rowTop = graphics.guiHeight() - stackHeight;

		for (BuildupView.Fill fill : fills) {
			drawRow(graphics, minecraft.font, fill, x, rowTop);
			rowTop -= ROW_HEIGHT;
		}

		// The rows take up status bar space, so the layers above must rise higher still.
		int newHeight = stackHeight + fills.size() * ROW_HEIGHT;
		// Both sides rise by the same amount because the rows span the full hotbar width. For
		// example, 49 plus two rows gives 69.
		gui.leftHeight = newHeight;
		gui.rightHeight = newHeight;
	}

	private static void drawRow(GuiGraphics graphics, Font font, BuildupView.Fill fill, int x, int rowTop) {
		int y = rowTop + BAR_OFFSET_IN_ROW;
		int rgb = fill.kind().color().getValue();

		graphics.blitSprite(BACKGROUND, x, y, BAR_WIDTH, BAR_HEIGHT);

		// For example, a fraction of 0.5 fills 91 of 182 pixels. A very small fraction rounds to
		// 0, and then only the background is drawn.
		int filled = Math.round(BAR_WIDTH * fill.fraction());
		if (filled > 0) {
			graphics.setColor(red(rgb), green(rgb), blue(rgb), 1.0F);
			// Draws the leftmost filled columns of the sprite at its own size, so the bar is cut
			// off rather than stretched.
			graphics.blitSprite(PROGRESS, BAR_WIDTH, BAR_HEIGHT, 0, 0, x, y, filled, BAR_HEIGHT);
			// Resets the tint so the label and later layers are not tinted with the kind colour.
			graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

		String label = fill.kind().displayName().getString();
		// The label ends four pixels left of the bar. On a narrow screen it is clamped to two
		// pixels from the edge instead, which can overlap the bar.
		int labelX = Math.max(BAR_OFFSET_IN_ROW, x - LABEL_GAP - font.width(label));
		drawOutlinedText(graphics, font, label, labelX, rowTop + 1, rgb);
	}

	/** Draws the label in its colour with a black outline around it. */
	private static void drawOutlinedText(GuiGraphics graphics, Font font, String text, int x, int y, int rgb) {
		// The four offset copies go down first, so the coloured text lands on top of them.
		graphics.drawString(font, text, x + 1, y, LABEL_OUTLINE, false);
		graphics.drawString(font, text, x - 1, y, LABEL_OUTLINE, false);
		graphics.drawString(font, text, x, y + 1, LABEL_OUTLINE, false);
		graphics.drawString(font, text, x, y - 1, LABEL_OUTLINE, false);
		graphics.drawString(font, text, x, y, rgb, false);
	}

	private static float red(int rgb) {
		return ((rgb >> 16) & 0xFF) / 255.0F;
	}

	private static float green(int rgb) {
		return ((rgb >> 8) & 0xFF) / 255.0F;
	}

	private static float blue(int rgb) {
		return (rgb & 0xFF) / 255.0F;
	}
}
