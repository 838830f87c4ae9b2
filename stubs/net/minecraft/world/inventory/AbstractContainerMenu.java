// Stand-in for the game and its loader: a menu of slots. The stand-in's client and server share one level, so the client's menu
// reads the same block entity and nothing needs syncing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        return dataSlot;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /**
     * What a shift-click on the slot at index moves.
     */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * Holds while that block still stands at the menu's position and the player can reach it.
     */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        BlockState state = access.level().getBlockState(access.pos());
        return state != null && state.is(block) && player.canInteractWithBlock(access.pos(), 4.0D);
    }

    /**
     * Moves the stack into slots startIndex to endIndex - 1: first onto stacks of the same item,
     * then into empty slots, walking backwards when reverseDirection is set. Gives whether
     * anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int step = 0; step < endIndex - startIndex && !stack.isEmpty(); step++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - step : startIndex + step);
                ItemStack existing = slot.getItem();
                if (!slot.mayPlace(stack)) {
                    continue;
                }
                int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack) && existing.getCount() < limit) {
                    int count = Math.min(stack.getCount(), limit - existing.getCount());
                    existing.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && existing.isEmpty()) {
                    slot.set(stack.split(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
