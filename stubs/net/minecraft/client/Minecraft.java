// Stand-in for the game and its loader: the client, which holds its player and sends its clicks.
package net.minecraft.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    /**
     * Set by the host to the player this client plays.
     */
    public Player player;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
