// Stand-in for the game and its loader: one line of text ready to draw.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
