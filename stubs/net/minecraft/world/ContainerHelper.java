// Stand-in for the game and its loader: taking from and saving a list of slots.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Saving writes each filled slot as one "Items.N" string of id, count and damage, unlike the
 * game's list of slot-tagged stacks, so other item data does not survive a save and load here.
 */
public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 && !items.get(slot).isEmpty()
                ? items.get(slot).split(amount)
                : ItemStack.EMPTY;
    }

    /**
     * Each filled slot is saved as its item id, count and damage.
     */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                output.putString("Items." + slot,
                        BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + stack.getCount() + " " + stack.getDamageValue());
            }
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (int slot = 0; slot < items.size(); slot++) {
            int index = slot;
            input.getString("Items." + slot).ifPresent(saved -> {
                String[] parts = saved.split(" ");
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(parts[0])), Integer.parseInt(parts[1]));
                stack.setDamageValue(Integer.parseInt(parts[2]));
                items.set(index, stack);
            });
        }
    }
}
