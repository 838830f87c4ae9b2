// Stand-in for the game and its loader: how a recipe is shown; only its result is read.
package net.minecraft.world.item.crafting.display;

public record RecipeDisplay(SlotDisplay result) {
}
