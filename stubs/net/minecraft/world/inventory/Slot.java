// Stand-in for the game and its loader: one slot of a menu, backed by a container slot; where it
// lies on screen is not kept, since nothing is drawn.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
    }

    /**
     * Places what fits of the stack, as a player's click would, and gives back what is left.
     */
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.isEmpty() || !mayPlace(stack)) {
            return stack;
        }
        ItemStack existing = getItem();
        if (existing.isEmpty()) {
            set(stack.split(getMaxStackSize(stack)));
        } else if (ItemStack.isSameItemSameComponents(existing, stack)) {
            int moved = Math.max(0, Math.min(stack.getCount(), getMaxStackSize(stack) - existing.getCount()));
            existing.grow(moved);
            stack.shrink(moved);
            set(existing);
        }
        return stack;
    }

    /**
     * Takes up to amount, as a player's click would; nothing where the slot refuses pickup.
     */
    public ItemStack safeTake(int amount, Player player) {
        return mayPickup(player) ? container.removeItem(slot, amount) : ItemStack.EMPTY;
    }
}
