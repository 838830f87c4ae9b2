/*
 * Runs one recycle from the command line and prints what the recycler shows before and after. It
 * first loads the mod into a temporary game folder and registers a small item set with two
 * crafting recipes: a pickaxe from three ingots and two sticks, and four sticks from two planks.
 * It then places a recycler in a new level and has a player use it, which opens the menu on both
 * sides. The input goes into the server-side menu. The screen is built on the client-side menu,
 * and the Recycle press goes through that screen.
 */
import com.ixvebex.universalrecycler.neoforge.UniversalRecyclerNeoForge;
import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.menu.RecyclerMenu;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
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
 * Plays the game's part for one recycle: loads the mod as a client, makes a few items and
 * recipes, places a recycler, opens it, and presses Recycle on its screen. The arguments name the
 * input item and its count (default: one minecraft:iron_pickaxe).
 */
public final class RecyclerExample {
    /**
     * Only static methods are used, so no instance is ever made.
     */
    private RecyclerExample() {
    }

    public static void main(String[] args) throws Exception {
        // The config file goes into a fresh game folder outside the repository.
        System.setProperty("fml.gameDir", Files.createTempDirectory("universalrecycler-game").toString());
        // The game folder property must be set before this call, because
        // UniversalRecyclerNeoForge's constructor runs RecyclerConfig.load, which writes the
        // config there.
        ModLoader.load(UniversalRecyclerNeoForge.class, Dist.CLIENT);

        Item ingot = item("iron_ingot", new Item.Properties());
        Item stick = item("stick", new Item.Properties());
        Item planks = item("oak_planks", new Item.Properties());
        // Only the pickaxe gets durability, so it is the one item here that can carry damage.
        Item pickaxe = item("iron_pickaxe", new Item.Properties().durability(250));
        // The default config blacklists "#minecraft:planks", so binding this tag makes planks
        // refused as input.
        planks.builtInRegistryHolder().bindTags(List.of(TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("planks"))));
        MinecraftServer server = new MinecraftServer();
        // With the default multiplier of 1.0, recycling one pickaxe returns these five ingredients
        // as separate single stacks in the preview.
        server.getRecipeManager().addRecipe(new RecipeHolder<>(Identifier.withDefaultNamespace("iron_pickaxe"), new BasicRecipe(RecipeType.CRAFTING,
                new ItemStack(pickaxe), List.of(Ingredient.of(ingot), Ingredient.of(ingot), Ingredient.of(ingot), Ingredient.of(stick), Ingredient.of(stick)))));
        // This recipe makes four sticks, so a run takes four sticks from the input: five sticks
        // give two planks and leave one stick.
        server.getRecipeManager().addRecipe(new RecipeHolder<>(Identifier.withDefaultNamespace("stick"), new BasicRecipe(RecipeType.CRAFTING,
                new ItemStack(stick, 4), List.of(Ingredient.of(planks), Ingredient.of(planks)))));

        ServerLevel level = new ServerLevel(server);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, RecyclerContent.RECYCLER_BLOCK.get().defaultBlockState());
        Player player = new Player(level, 0.5D, 65.0D, 2.5D);
        Minecraft.getInstance().player = player;
        // This must run after Minecraft.getInstance().player is set, because opening the menu
        // fills both player.containerMenu and player.clientMenu, which are read below.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));

        // An argument without a namespace is parsed by Identifier.parse, which the default
        // "minecraft:iron_pickaxe" shows written out in full.
        Item input = BuiltInRegistries.ITEM.getValue(Identifier.parse(args.length > 0 ? args[0] : "minecraft:iron_pickaxe"));
        // A non-numeric second argument makes Integer.parseInt throw NumberFormatException.
        int count = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        // safeInsert returns the part the slot does not take, and that part is discarded here.
        player.containerMenu.slots.get(RecyclerBlockEntity.INPUT_SLOT).safeInsert(new ItemStack(input, count));
        // The client menu's slots are backed by the same block entity, so the insert above shows
        // up in the screen.
        RecyclerMenu menu = (RecyclerMenu) player.clientMenu;
        Component title = ((RecyclerBlockEntity) level.getBlockEntity(pos)).getDisplayName();
        Screen screen = MenuScreens.getConstructor(RecyclerContent.RECYCLER_MENU.get()).create(menu, player.getInventory(), title);
        // The width and height passed here are the ones the screen lays out its widgets against.
        screen.init(427, 240);
        System.out.println("Input:   " + menu.slots.get(RecyclerBlockEntity.INPUT_SLOT).getItem());
        printStatus(screen);

        System.out.println("Pressing Recycle");
        // The Recycle button is the screen's first child, and onPress does nothing while it is
        // inactive.
        screen.children().get(0).onPress();
        System.out.println("Input:   " + menu.slots.get(RecyclerBlockEntity.INPUT_SLOT).getItem());
        // Slots 10 to 18 hold the preview and slots 1 to 9 the output; the end index is exclusive.
        System.out.println("Preview: " + stacks(menu, 10, 19));
        System.out.println("Output:  " + stacks(menu, 1, 10));
        printStatus(screen);
    }

    private static Item item(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(properties));
    }

    /**
     * Each call renders into a fresh extractor, so the recorded texts belong to one frame only.
     * The status lines are joined with spaces, so a message the font wrapped reads as one line.
     */
    private static void printStatus(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        Button recycle = screen.children().get(0);
        // The title, inventory, preview and output labels come before the status lines.
        List<String> status = graphics.texts.subList(4, graphics.texts.size()).stream().map(GuiGraphicsExtractor.Text::text).toList();
        System.out.println("Status:  " + String.join(" ", status) + " (Recycle " + (recycle.active ? "active" : "inactive") + ")");
    }

    /**
     * Empty slots are left out, so an empty range prints as [].
     */
    private static List<ItemStack> stacks(RecyclerMenu menu, int start, int end) {
        return menu.slots.subList(start, end).stream().map(slot -> slot.getItem()).filter(stack -> !stack.isEmpty()).toList();
    }
}
