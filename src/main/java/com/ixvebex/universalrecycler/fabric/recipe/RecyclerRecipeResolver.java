/*
 * Finds a recipe whose displayed result is a given item and returns its result count and
 * ingredients. The search makes two passes over a copy of all server recipes: crafting recipes
 * first, then every other type. The first match is returned, so a crafting recipe wins over any
 * other. ResolvedRecipe then checks the ingredients and builds the stacks to give back, scaled by
 * the input's remaining durability and a multiplier.
 */
package com.ixvebex.universalrecycler.fabric.recipe;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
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

    public static Optional<ResolvedRecipe> find(final ServerLevel level, final Item outputItem) {
        // The loops run over this snapshot of the recipe collection.
        final List<RecipeHolder<?>> recipes = List.copyOf(level.getServer().getRecipeManager().getRecipes());
        // The true pass keeps only crafting recipes and the false pass keeps the rest, so each
        // recipe is tested in exactly one pass.
        for (final boolean craftingPass : new boolean[] { true, false }) {
            for (final RecipeHolder<?> holder : recipes) {
                final Recipe<?> recipe = holder.value();
                final boolean isCrafting = recipe.getType() == RecipeType.CRAFTING;
                if (craftingPass != isCrafting) {
                    continue;
                }
                final ItemStack output = getOutput(recipe);
                // Only the Item is compared, so components on the result are ignored. The result's
                // count becomes requiredInputCount.
                if (!output.isEmpty() && output.getItem() == outputItem) {
                    return Optional.of(new ResolvedRecipe(output.getCount(), recipe.placementInfo().ingredients()));
                }
            }
        }
        return Optional.empty();
    }

    private static ItemStack getOutput(final Recipe<?> recipe) {
        // Takes the first non-empty result across the recipe's displays, resolved with an empty
        // context, or EMPTY if every display resolves empty.
        return recipe.display().stream()
                .map(display -> display.result().resolveForFirstStack(ContextMap.EMPTY))
                .filter(stack -> !stack.isEmpty())
                .findFirst()
                .orElse(ItemStack.EMPTY);
    }

    public record ResolvedRecipe(int requiredInputCount, List<Ingredient> ingredients) {
        public ResolvedRecipe {
            // The list is copied, so later changes to the caller's list do not reach the record.
            ingredients = List.copyOf(ingredients);
        }

        /**
         * True if any candidate item of any ingredient has a crafting remainder that creates a
         * non-empty stack.
         */
        public boolean hasCraftingRemainder() {
            return ingredients.stream()
                    .anyMatch(ingredient -> ingredient.items()
                            .map(Holder::value)
                            .anyMatch(item -> item.getCraftingRemainder() != null
                                    && !item.getCraftingRemainder().create().isEmpty()));
        }

        public boolean hasNoIngredients() {
            // Also true when any single ingredient is empty, not only when the list itself is
            // empty.
            return ingredients.isEmpty() || ingredients.stream().anyMatch(Ingredient::isEmpty);
        }

        public List<ItemStack> getReturnedStacks(final ItemStack input, final double multiplier) {
            // This is the fraction of durability left; for example, max 250 with damage 100 gives
            // 150/250 = 0.6.
            final double durabilityFactor = input.isDamageableItem()
                    ? (double) (input.getMaxDamage() - input.getDamageValue()) / input.getMaxDamage()
                    : 1.0D;
            // Gives one stack per ingredient from its first candidate item, with count
            // floor(durabilityFactor × multiplier). For example, 0.6 × 1.0 floors to 0, and that
            // empty stack is filtered out, while 0.6 × 2.0 gives 1. Repeated ingredients produce
            // separate stacks that are not merged.
            return ingredients.stream()
                    .map(ingredient -> ingredient.items()
                            .findFirst()
                            .map(Holder::value)
                            .map(item -> new ItemStack(item, (int) Math.floor(1.0D * durabilityFactor * multiplier))))
                    .flatMap(Optional::stream)
                    .filter(stack -> !stack.isEmpty())
                    .toList();
        }
    }
}
