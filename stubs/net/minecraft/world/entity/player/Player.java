// Stand-in for the game and its loader: a player in a level. One player plays both the server's and the client's side.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public final class Player {
    private static final double BLOCK_INTERACTION_RANGE = 4.5D;

    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final double x;
    private final double y;
    private final double z;
    private int containerCounter;
    /**
     * The open menu on the server's side.
     */
    public AbstractContainerMenu containerMenu;
    /**
     * The open menu on the client's side, rebuilt from the bytes the server sent.
     */
    public AbstractContainerMenu clientMenu;

    public Player(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Measured from the player's position to the block's centre.
     */
    public boolean canInteractWithBlock(BlockPos pos, double extraDistance) {
        double reach = BLOCK_INTERACTION_RANGE + extraDistance;
        double dx = x - (pos.getX() + 0.5D);
        double dy = y - (pos.getY() + 0.5D);
        double dz = z - (pos.getZ() + 0.5D);
        return dx * dx + dy * dy + dz * dz <= reach * reach;
    }

    /**
     * As NeoForge opens a menu: the server's menu comes from the provider, its extra data is
     * written, and the client builds its own menu from those bytes through the menu type.
     */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        provider.writeClientSideData(containerMenu, buffer);
        clientMenu = containerMenu.getType().create(containerCounter, inventory, buffer);
        return OptionalInt.of(containerCounter);
    }
}
