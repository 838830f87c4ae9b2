/*
 * Draws the recycler menu. It builds the background from pieces of the vanilla chest texture, then
 * draws slot frames for the input slot and two three-by-three grids, plus a recycle button, labels
 * and a wrapped status message coloured by the menu's status code. The button is enabled only when
 * the status is STATUS_READY, which is checked at init and again every frame. A click sends a
 * button id to the server-side menu.
 */
package com.ixvebex.universalrecycler.neoforge.client;

import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.menu.RecyclerMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

public final class RecyclerScreen extends AbstractContainerScreen<RecyclerMenu> {
	/**
	 * The chest texture is cut into a top section and the player inventory section, joined by a
	 * filled gap.
	 */
	private static final Identifier CONTAINER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

	private static final Identifier SLOT_SPRITE = Identifier.withDefaultNamespace("container/slot");

	/**
	 * 176 is the width of the chest panel inside the texture, and 256 is the full texture size
	 * used for UV scaling.
	 */
	private static final int CONTAINER_TEXTURE_WIDTH = 176;

	private static final int CONTAINER_TEXTURE_SIZE = 256;

	private static final int CONTAINER_ROWS = 3;

	private static final int SLOT_SIZE = 18;

	/**
	 * 17 + 3 * 18 = 71 pixels: the title strip plus three slot rows.
	 */
	private static final int TOP_BACKGROUND_HEIGHT = 17 + CONTAINER_ROWS * SLOT_SIZE;

	/**
	 * The player inventory is placed 105 pixels down the screen but taken from row 126 of the
	 * texture, leaving a 105 - 71 = 34 pixel gap to fill.
	 */
	private static final int PLAYER_INVENTORY_TOP = 105;

	private static final int PLAYER_INVENTORY_SOURCE_TOP = 126;

	private static final int PLAYER_INVENTORY_BACKGROUND_HEIGHT = 96;

	private static final int PANEL_COLOR = 0xFFC6C6C6;

	/**
	 * The base fill stays this many pixels inside each panel edge.
	 */
	private static final int PANEL_CORNER_INSET = 3;

	private static final int STATUS_READY_COLOR = 0xFF267326;

	private static final int STATUS_ERROR_COLOR = 0xFFAA2222;

	private static final int STATUS_WARNING_COLOR = 0xFFC45A00;

	private Button recycleButton;

	public RecyclerScreen(RecyclerMenu menu, Inventory inventory, Component title) {
		// 201 = 105 + 96, so the inventory section ends at the bottom of the image; the width of
		// 184 is 8 more than the 176-wide texture.
		super(menu, inventory, title, 184, 201);
		titleLabelX = 12;
		titleLabelY = 6;
		inventoryLabelX = 12;
		inventoryLabelY = 108;
	}

	@Override
	protected void init() {
		super.init();
		// A click sends the recycle button id for this menu's container id, and the server-side
		// menu decides what it does.
		recycleButton = addRenderableWidget(Button.builder(Component.translatable("screen.universalrecycler.recycle_button"),
				button -> Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, RecyclerMenu.BUTTON_RECYCLE))
				.bounds(leftPos + 96, topPos + 36, 24, 18)
				.build());
		// Sets the enabled state as soon as the button exists, without waiting for the first
		// frame.
		recycleButton.active = menu.getStatus() == RecyclerBlockEntity.STATUS_READY;
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
		graphics.text(font, Component.translatable("container.inventory"),
				inventoryLabelX, inventoryLabelY, 0xFF404040, false);
	}

	// Combines the chest texture's top part and the player inventory part, with a filled gap between them.
	private void drawContainerBackground(GuiGraphicsExtractor graphics, int left, int top) {
		// Centres the 176-wide texture in the 184-wide image: (184 - 176) / 2 = 4.
		int backgroundLeft = left + (imageWidth - CONTAINER_TEXTURE_WIDTH) / 2;
		int gapHeight = PLAYER_INVENTORY_TOP - TOP_BACKGROUND_HEIGHT;
		// The plain panel colour is drawn first, under everything.
		graphics.fill(backgroundLeft + PANEL_CORNER_INSET, top + PANEL_CORNER_INSET, backgroundLeft + CONTAINER_TEXTURE_WIDTH - PANEL_CORNER_INSET, top + imageHeight - PANEL_CORNER_INSET, PANEL_COLOR);
		graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, backgroundLeft, top, 0.0F, 0.0F,
				CONTAINER_TEXTURE_WIDTH, TOP_BACKGROUND_HEIGHT, CONTAINER_TEXTURE_SIZE, CONTAINER_TEXTURE_SIZE);
		// Fills the 34-pixel gap between the top and inventory sections, inside the 7-pixel side
		// borders.
		graphics.fill(backgroundLeft + 7, top + TOP_BACKGROUND_HEIGHT, backgroundLeft + CONTAINER_TEXTURE_WIDTH - 7, top + PLAYER_INVENTORY_TOP, PANEL_COLOR);
		// The left and right 7-pixel border strips are copied from the texture rows at the gap's
		// height to frame the gap.
		graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, backgroundLeft, top + TOP_BACKGROUND_HEIGHT, 0.0F,
				TOP_BACKGROUND_HEIGHT, 7, gapHeight, CONTAINER_TEXTURE_SIZE, CONTAINER_TEXTURE_SIZE);
		graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, backgroundLeft + CONTAINER_TEXTURE_WIDTH - 7,
				top + TOP_BACKGROUND_HEIGHT, 169.0F, TOP_BACKGROUND_HEIGHT, 7, gapHeight, CONTAINER_TEXTURE_SIZE, CONTAINER_TEXTURE_SIZE);
		graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, backgroundLeft, top + PLAYER_INVENTORY_TOP, 0.0F,
				PLAYER_INVENTORY_SOURCE_TOP, CONTAINER_TEXTURE_WIDTH, PLAYER_INVENTORY_BACKGROUND_HEIGHT,
				CONTAINER_TEXTURE_SIZE, CONTAINER_TEXTURE_SIZE);
		// Covers the chest's slot grid in rows 17 to 71, so only the frames drawn next by drawSlot
		// appear.
		graphics.fill(backgroundLeft + 7, top + 17, backgroundLeft + CONTAINER_TEXTURE_WIDTH - 7, top + TOP_BACKGROUND_HEIGHT, PANEL_COLOR);
		// The input slot is at (18, 36). The grids start at x 42 and x 122, and the column loop
		// also uses CONTAINER_ROWS, which makes both grids 3 by 3.
		drawSlot(graphics, left + 18, top + 36);
		for (int row = 0; row < CONTAINER_ROWS; row++) {
			for (int column = 0; column < CONTAINER_ROWS; column++) {
				drawSlot(graphics, left + 42 + column * SLOT_SIZE, top + 18 + row * SLOT_SIZE);
				drawSlot(graphics, left + 122 + column * SLOT_SIZE, top + 18 + row * SLOT_SIZE);
			}
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int left = (width - imageWidth) / 2;
		int top = (height - imageHeight) / 2;
		int status = menu.getStatus();
		// Updated every frame, so the button follows status changes synced while the screen is
		// open.
		if (recycleButton != null) {
			recycleButton.active = status == RecyclerBlockEntity.STATUS_READY;
		}
		// The background goes before super so slots and items draw on top of it.
		drawContainerBackground(graphics, left, top);
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		// 69 = 42 + 3 * 18 / 2 and 149 = 122 + 27 are the centres of the two grids.
		drawCenteredText(graphics, Component.translatable("screen.universalrecycler.preview"),
				left + 69, top + 73, 0xFF404040);
		drawCenteredText(graphics, Component.translatable("screen.universalrecycler.output"),
				left + 149, top + 73, 0xFF404040);
		// Wrapped to 184 - 24 = 160 pixels.
		List<FormattedCharSequence> statusLines = font.split(statusMessage(status), imageWidth - 24);
		int statusAreaTop = TOP_BACKGROUND_HEIGHT + 9;
		int statusAreaHeight = PLAYER_INVENTORY_TOP - statusAreaTop;
		// The text is centred vertically in rows 80 to 105, a height of 25: one line of height 9
		// starts at 80 + (25 - 9) / 2 = 88.
		int statusTop = top + statusAreaTop + (statusAreaHeight - statusLines.size() * font.lineHeight) / 2;
		int statusColor = statusColor(status);
		for (int index = 0; index < statusLines.size(); index++) {
			FormattedCharSequence line = statusLines.get(index);
			graphics.text(font, line, left + imageWidth / 2 - font.width(line) / 2,
					statusTop + index * font.lineHeight, statusColor, false);
		}
	}

	/**
	 * STATUS_IDLE and any unknown code fall through to the label grey.
	 */
	private static int statusColor(int status) {
		if (status == RecyclerBlockEntity.STATUS_READY) {
			return STATUS_READY_COLOR;
		}
		if (status == RecyclerBlockEntity.STATUS_INVALID || status == RecyclerBlockEntity.STATUS_BLACKLISTED) {
			return STATUS_ERROR_COLOR;
		}
		if (status == RecyclerBlockEntity.STATUS_INSUFFICIENT_INPUT
				|| status == RecyclerBlockEntity.STATUS_OUTPUT_BLOCKED) {
			return STATUS_WARNING_COLOR;
		}
		return 0xFF404040;
	}

	/**
	 * STATUS_IDLE and any unknown code show the hint text.
	 */
	private Component statusMessage(int status) {
		if (status == RecyclerBlockEntity.STATUS_INVALID) {
			return Component.translatable("screen.universalrecycler.invalid");
		}
		if (status == RecyclerBlockEntity.STATUS_OUTPUT_BLOCKED) {
			return Component.translatable("screen.universalrecycler.output_blocked");
		}
		if (status == RecyclerBlockEntity.STATUS_INSUFFICIENT_INPUT) {
			return Component.translatable("screen.universalrecycler.insufficient_input");
		}
		if (status == RecyclerBlockEntity.STATUS_BLACKLISTED) {
			return Component.translatable("screen.universalrecycler.blacklisted");
		}
		if (status == RecyclerBlockEntity.STATUS_READY) {
			return Component.translatable("screen.universalrecycler.ready");
		}
		return Component.translatable("screen.universalrecycler.hint");
	}

	/**
	 * Integer division centres the text to the nearest pixel on the left.
	 */
	private void drawCenteredText(GuiGraphicsExtractor graphics, Component text, int centerX, int y, int color) {
		FormattedCharSequence visualText = text.getVisualOrderText();
		graphics.text(font, visualText, centerX - font.width(visualText) / 2, y, color, false);
	}

	/**
	 * The 18-pixel frame is offset by one pixel so it surrounds the 16-pixel item area at x, y.
	 */
	private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_SPRITE, x - 1, y - 1, SLOT_SIZE, SLOT_SIZE);
	}
}
