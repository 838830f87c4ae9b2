// Stand-in for the game and its loader: a recipe, as far as the mod reads it.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.crafting.display.RecipeDisplay;

public interface Recipe<T> {
    RecipeType getType();

    PlacementInfo placementInfo();

    List<RecipeDisplay> display();
}
