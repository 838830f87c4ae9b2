// Stand-in for the game and its loader: one displayed stack of a recipe.
package net.minecraft.world.item.crafting.display;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;

public record SlotDisplay(ItemStack stack) {
    public ItemStack resolveForFirstStack(ContextMap context) {
        return stack.copy();
    }
}
