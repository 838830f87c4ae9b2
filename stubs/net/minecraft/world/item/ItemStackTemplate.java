// Stand-in for the game and its loader: what crafting leaves behind of an item.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item) {
    public ItemStack create() {
        return new ItemStack(item);
    }
}
