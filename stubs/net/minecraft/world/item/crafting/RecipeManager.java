// Stand-in for the game and its loader: the server's recipes, in the order the host added them.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public Collection<RecipeHolder<?>> getRecipes() {
        return Collections.unmodifiableList(recipes);
    }

    /**
     * Host side: adds a recipe after the others, as loading recipe data would.
     */
    public void addRecipe(RecipeHolder<?> recipe) {
        recipes.add(recipe);
    }
}
