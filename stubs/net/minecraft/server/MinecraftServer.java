// Stand-in for the game and its loader: the server, holding the recipes.
package net.minecraft.server;

import net.minecraft.world.item.crafting.RecipeManager;

public final class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
