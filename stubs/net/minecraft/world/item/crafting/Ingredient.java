// Stand-in for the game and its loader: the items one recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public final class Ingredient {
    private final List<Holder<Item>> items;

    /**
     * Keeps an empty item list, while the game's ingredient throws on one.
     */
    private Ingredient(List<Holder<Item>> items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(Arrays.stream(items).map(Item::builtInRegistryHolder).toList());
    }

    public Stream<Holder<Item>> items() {
        return items.stream();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
