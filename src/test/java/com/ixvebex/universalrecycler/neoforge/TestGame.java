/*
 * Builds the one shared game that every test runs in. The static parts run once, in textual order.
 * First the game folder is set and the mod is loaded, then the items are registered, and then tags
 * and recipes are added to one server. Each call to openRecycler makes a new level on that server
 * with the recycler at POS and a new player who has already opened it. The remaining helpers read
 * that recycler and format slot contents for assertions.
 */
package com.ixvebex.universalrecycler.neoforge;

import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BasicRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once per test run through the stand-in loader, as a client with a temporary game
 * folder, and makes the items and recipes that the tests recycle.
 */
final class TestGame {
    /**
     * Assigned only in the static block below, which fixes where loading writes the config file.
     */
    static final Path CONFIG_FILE;
    static final MinecraftServer SERVER = new MinecraftServer();
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        // Java runs static initializers in textual order, so this block loads the mod before any
        // of the item fields below are registered.
        try {
            Path gameDirectory = Files.createTempDirectory("universalrecycler-test");
            System.setProperty("fml.gameDir", gameDirectory.toString());
            CONFIG_FILE = gameDirectory.resolve("config").resolve("universalrecycler.json");
            ModLoader.load(UniversalRecyclerNeoForge.class, Dist.CLIENT);
        } catch (Exception exception) {
            // If setup fails, the class fails to initialize, and every later test that touches
            // TestGame fails as well.
            throw new ExceptionInInitializerError(exception);
        }
    }

    static final Item INGOT = item("ingot", new Item.Properties());
    static final Item STICK = item("stick", new Item.Properties());
    static final Item PLANKS = item("planks", new Item.Properties());
    static final Item PICKAXE = item("pickaxe", new Item.Properties().durability(100));
    /**
     * The bucket is registered inline as MILK's crafting remainder, giving the cake recipe an
     * ingredient that leaves something behind.
     */
    static final Item MILK = item("milk", new Item.Properties().craftRemainder(item("bucket", new Item.Properties())));
    static final Item CAKE = item("cake", new Item.Properties());
    static final Item BROKEN = item("broken", new Item.Properties());
    static final Item PLATE = item("plate", new Item.Properties());

    static {
        PLANKS.builtInRegistryHolder().bindTags(List.of(TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("planks"))));
        recipe(RecipeType.CRAFTING, new ItemStack(PICKAXE), Ingredient.of(INGOT), Ingredient.of(INGOT), Ingredient.of(INGOT),
                Ingredient.of(STICK), Ingredient.of(STICK));
        recipe(RecipeType.CRAFTING, new ItemStack(STICK, 4), Ingredient.of(PLANKS), Ingredient.of(PLANKS));
        recipe(RecipeType.CRAFTING, new ItemStack(CAKE), Ingredient.of(MILK), Ingredient.of(INGOT));
        // Ingredient.of() with no items gives BROKEN a recipe with an empty ingredient.
        recipe(RecipeType.CRAFTING, new ItemStack(BROKEN), Ingredient.of(INGOT), Ingredient.of());
        // The plate's smelting recipe comes first, so only the crafting pass makes the crafting one win.
        recipe(RecipeType.SMELTING, new ItemStack(PLATE), Ingredient.of(STICK));
        recipe(RecipeType.CRAFTING, new ItemStack(PLATE), Ingredient.of(INGOT), Ingredient.of(INGOT));
    }

    private TestGame() {
    }

    private static Item item(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(properties));
    }

    private static void recipe(RecipeType type, ItemStack result, Ingredient... ingredients) {
        // Ids are numbered by the current recipe count, so they run recipe_0, recipe_1 and so on,
        // one per call in order.
        SERVER.getRecipeManager().addRecipe(new RecipeHolder<>(Identifier.withDefaultNamespace("recipe_" + SERVER.getRecipeManager().getRecipes().size()),
                new BasicRecipe(type, result, Arrays.asList(ingredients))));
    }

    /**
     * Places a recycler in a new level and has a player within reach right-click it.
     */
    static Player openRecycler() {
        ServerLevel level = new ServerLevel(SERVER);
        level.setBlockAndUpdate(POS, RecyclerContent.RECYCLER_BLOCK.get().defaultBlockState());
        Player player = new Player(level, 0.5D, 65.0D, 2.5D);
        // This must be set before the block is used so the client side follows the new player;
        // each call replaces the last one.
        Minecraft.getInstance().player = player;
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS));
        return player;
    }

    static RecyclerBlockEntity recycler(Player player) {
        // This returns null if nothing is at POS, and throws ClassCastException if a different
        // block entity is there.
        return (RecyclerBlockEntity) player.level().getBlockEntity(POS);
    }

    static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        // The damage is set after the stack is made, so the stack keeps the item's full durability
        // as its maximum.
        stack.setDamageValue(damage);
        return stack;
    }

    /**
     * The filled slots from start to end - 1, each as count and item id.
     */
    static List<String> contents(AbstractContainerMenu menu, int start, int end) {
        // String.valueOf gives each stack as count and id, for example "1 minecraft:planks", with
        // damage added when set.
        return menu.slots.subList(start, end).stream().map(Slot::getItem).filter(stack -> !stack.isEmpty()).map(String::valueOf).toList();
    }
}
