// Stand-in for the game and its loader: how an interaction ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
