/*
 * Finds a recipe whose result is a given item and turns it into stacks the recycler hands back.
 * find scans all loaded recipes in two passes, crafting recipes first and every other type second,
 * and takes the first whose displayed result matches; the result count and the recipe's placement
 * ingredients become a ResolvedRecipe. That record answers checks on the ingredients (none or
 * empty, any with a crafting remainder) and builds the returned stacks for a given input.
 */
package com.ixvebex.universalrecycler.neoforge.recipe;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

public final class RecyclerRecipeResolver {
    private RecyclerRecipeResolver() {
    }

    public static Optional<ResolvedRecipe> find(ServerLevel level, Item outputItem) {
        // A snapshot, so both passes walk the same list.
        List<RecipeHolder<?>> recipes = List.copyOf(level.getServer().getRecipeManager().getRecipes());
        for (boolean craftingPass : new boolean[] { true, false }) {
            for (RecipeHolder<?> holder : recipes) {
                Recipe<?> recipe = holder.value();
                boolean isCrafting = recipe.getType() == RecipeType.CRAFTING;
                if (craftingPass != isCrafting) {
                    continue;
                }

                ItemStack output = getOutput(recipe);
                // Matching is by item only and the first match wins, so with several recipes for
                // one item, iteration order decides.
                if (!output.isEmpty() && output.getItem() == outputItem) {
                    return Optional.of(new ResolvedRecipe(output.getCount(), recipe.placementInfo().ingredients()));
                }
            }
        }
        return Optional.empty();
    }

    private static ItemStack getOutput(Recipe<?> recipe) {
        // Resolves each display's result with an empty context and keeps the first non-empty one;
        // recipes with no displayable result give EMPTY and find skips them.
        return recipe.display().stream()
                .map(display -> display.result().resolveForFirstStack(ContextMap.EMPTY))
                .filter(stack -> !stack.isEmpty())
                .findFirst()
                .orElse(ItemStack.EMPTY);
    }

    public record ResolvedRecipe(int requiredInputCount, List<Ingredient> ingredients) {
        public ResolvedRecipe {
            ingredients = List.copyOf(ingredients);
        }

        public boolean hasCraftingRemainder() {
            return ingredients.stream()
                    .anyMatch(ingredient -> ingredient.items()
                            .map(holder -> holder.value())
                            .anyMatch(item -> item.getCraftingRemainder() != null
                                    && !item.getCraftingRemainder().create().isEmpty()));
        }

        public boolean hasNoIngredients() {
            // Also true when a single ingredient matches nothing, not only when the list is empty.
            return this.ingredients.isEmpty() || this.ingredients.stream().anyMatch(Ingredient::isEmpty);
        }

        public List<ItemStack> getReturnedStacks(ItemStack input, double returnRatio) {
            // Fraction of durability left: max 100 with 25 damage gives 0.75; items without
            // durability count as whole.
            double damageRatio = input.isDamageableItem()
                    ? (input.getMaxDamage() - input.getDamageValue()) / (double) input.getMaxDamage()
                    : 1.0D;

            return this.ingredients.stream()
                    .map(ingredient -> ingredient.items()
                            .findFirst()
                            .map(holder -> holder.value())
                            .map(item -> new ItemStack(item, (int) Math.floor(1.0D * damageRatio * returnRatio))))
                    .flatMap(Optional::stream)
                    .filter(stack -> !stack.isEmpty())
                    .toList();
        }
    }
}
