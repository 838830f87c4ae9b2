// Stand-in for the game and its loader: the one plain recipe that the host fills with a type, a result and ingredients.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public record BasicRecipe(RecipeType type, ItemStack result, List<Ingredient> ingredients) implements Recipe<Object> {
    @Override
    public RecipeType getType() {
        return type;
    }

    @Override
    public PlacementInfo placementInfo() {
        return new PlacementInfo(ingredients);
    }

    @Override
    public List<RecipeDisplay> display() {
        return List.of(new RecipeDisplay(new SlotDisplay(result)));
    }
}
