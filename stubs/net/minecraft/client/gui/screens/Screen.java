// Stand-in for the game and its loader: a screen with its buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Font font = new Font();
    private final List<Button> buttons = new ArrayList<>();
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Opens the screen in a window of that size, as the game does when it shows it.
     */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T button) {
        buttons.add(button);
        return button;
    }

    public List<Button> children() {
        return List.copyOf(buttons);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }
}
