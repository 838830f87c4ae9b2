// Stand-in for the game and its loader: the kinds of recipe: crafting and one other.
package net.minecraft.world.item.crafting;

public enum RecipeType {
    CRAFTING,
    SMELTING
}
