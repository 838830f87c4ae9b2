// Stand-in for the game and its loader: records the texts a screen draws; fills and images are ignored.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public final class GuiGraphicsExtractor {
    /**
     * Each text drawn, in order, for the host to read.
     */
    public final List<Text> texts = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getVisualOrderText(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text.text(), x, y, color));
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void blit(Object pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blitSprite(Object pipeline, Identifier sprite, int x, int y, int width, int height) {
    }

    public record Text(String text, int x, int y, int color) {
    }
}
