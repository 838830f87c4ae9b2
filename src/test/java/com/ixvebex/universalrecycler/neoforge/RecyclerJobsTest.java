/*
 * Checks the mod's wiring end to end: registration, the default config file, screen binding,
 * opening the menu on both sides, the Recycle button, the screen's status text, and saving and
 * dropping the contents. Each test opens a fresh recycler through TestGame.openRecycler, so block
 * entity contents do not carry over between tests. The items, recipes and config file are shared,
 * however, because TestGame's static setup runs once per test run.
 */
package com.ixvebex.universalrecycler.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.client.RecyclerScreen;
import com.ixvebex.universalrecycler.neoforge.menu.RecyclerMenu;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.Test;

class RecyclerJobsTest {
    @Test
    void loadingRegistersTheRecyclerAndWritesTheDefaultConfig() throws IOException {
        // The test reads the file that loading wrote. RecyclerRulesTest deletes and reloads the
        // config after each of its tests, so the defaults are back in the file whatever order the
        // tests run in.
        JsonObject config = JsonParser.parseString(Files.readString(TestGame.CONFIG_FILE)).getAsJsonObject();
        assertEquals(1.0D, config.get("globalReturnMultiplier").getAsDouble());
        assertTrue(config.get("allowDamagedItems").getAsBoolean());
        assertEquals("[\"#minecraft:planks\"]", config.get("blacklist").toString());
        // The block, its item, the block entity type and the menu type must all be registered
        // under this one id.
        Identifier id = Identifier.fromNamespaceAndPath("universalrecycler", "recycler");
        assertEquals(id, BuiltInRegistries.BLOCK.getKey(RecyclerContent.RECYCLER_BLOCK.get()));
        assertEquals(id, BuiltInRegistries.ITEM.getKey(RecyclerContent.RECYCLER_BLOCK_ITEM.get()));
        assertSame(RecyclerContent.RECYCLER_BLOCK.get(), RecyclerContent.RECYCLER_BLOCK_ITEM.get().getBlock());
        assertEquals(id, BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(RecyclerContent.RECYCLER_BLOCK_ENTITY.get()));
        assertEquals(id, BuiltInRegistries.MENU.getKey(RecyclerContent.RECYCLER_MENU.get()));
    }

    @Test
    void clientSubscriberBindsTheRecyclerScreen() {
        // getConstructor returns null for a menu type with no screen, so a missing binding fails
        // as a NullPointerException inside openScreen.
        assertInstanceOf(RecyclerScreen.class, openScreen(TestGame.openRecycler()));
    }

    @Test
    void rightClickOpensTheMenuOnBothSides() {
        Player player = TestGame.openRecycler();
        assertInstanceOf(RecyclerMenu.class, player.containerMenu);
        assertInstanceOf(RecyclerMenu.class, player.clientMenu);
        // The client menu's first slot must be backed by the same block entity at POS, not by a
        // separate container.
        assertSame(TestGame.recycler(player), player.clientMenu.slots.get(0).container);
        // The encoded position has no recycler at it, so building the menu from this buffer must
        // throw IllegalStateException instead of opening an empty menu.
        RegistryFriendlyByteBuf elsewhere = new RegistryFriendlyByteBuf();
        BlockPos.STREAM_CODEC.encode(elsewhere, new BlockPos(8, 64, 8));
        assertThrows(IllegalStateException.class, () -> RecyclerContent.RECYCLER_MENU.get().create(1, player.getInventory(), elsewhere));
    }

    @Test
    void recycleButtonTakesTheOutputCountAndReturnsTheIngredients() {
        Player player = TestGame.openRecycler();
        AbstractContainerMenu menu = player.containerMenu;
        // The stick recipe makes four sticks, so one run takes four of the five and previews two
        // single planks.
        menu.slots.get(0).safeInsert(new ItemStack(TestGame.STICK, 5));
        assertEquals(List.of("1 minecraft:planks", "1 minecraft:planks"), TestGame.contents(menu, 10, 19));
        // clickMenuButton returns true only when the recycle ran. The two previewed planks then
        // merge into one output stack, and one stick stays in the input.
        assertTrue(menu.clickMenuButton(player, RecyclerMenu.BUTTON_RECYCLE));
        assertEquals(List.of("1 minecraft:stick"), TestGame.contents(menu, 0, 1));
        assertEquals(List.of("2 minecraft:planks"), TestGame.contents(menu, 1, 10));
    }

    @Test
    void screenShowsTheStatusAndRecyclesOnlyWhenReady() {
        Player player = TestGame.openRecycler();
        Screen screen = openScreen(player);
        Button recycle = screen.children().get(0);
        assertEquals("Insert an item to recycle", statusText(screen));
        assertFalse(recycle.active);
        // The item goes in through the server menu while the screen reads the client menu, which
        // shows that both see the same block entity.
        player.containerMenu.slots.get(0).safeInsert(new ItemStack(TestGame.PICKAXE));
        assertEquals("Ready to recycle", statusText(screen));
        assertTrue(recycle.active);
        recycle.onPress();
        // After the single pickaxe is used up, the input is empty, so the status falls back to
        // idle and the button turns inactive.
        assertEquals(List.of("3 minecraft:ingot", "2 minecraft:stick"), TestGame.contents(player.containerMenu, 1, 10));
        assertEquals("Insert an item to recycle", statusText(screen));
        assertFalse(recycle.active);
    }

    @Test
    void savingKeepsTheContentsAndBreakingDropsThem() {
        Player player = TestGame.openRecycler();
        RecyclerBlockEntity recycler = TestGame.recycler(player);
        // The input slot and an output slot are filled, and a damaged stack checks that damage
        // survives the round trip.
        recycler.setItem(RecyclerBlockEntity.INPUT_SLOT, new ItemStack(TestGame.STICK, 7));
        recycler.setItem(4, TestGame.damaged(TestGame.PICKAXE, 30));
        List<String> contents = List.of("7 minecraft:stick", "1 minecraft:pickaxe (damage 30)");
        ValueOutput saved = new ValueOutput();
        // The second openRecycler builds a new level with an empty recycler, so anything it shows
        // afterwards can only come from the saved data.
        recycler.saveCustomOnly(saved);
        Player other = TestGame.openRecycler();
        TestGame.recycler(other).loadCustomOnly(new ValueInput(saved));
        assertEquals(contents, TestGame.contents(other.containerMenu, 0, 10));
        // Breaking the block must drop the same stacks, in slot order, as the saved contents.
        player.level().removeBlock(TestGame.POS);
        assertEquals(contents, player.level().droppedItems.stream().map(String::valueOf).toList());
    }

    private static Screen openScreen(Player player) {
        Screen screen = MenuScreens.getConstructor(RecyclerContent.RECYCLER_MENU.get())
                .create((RecyclerMenu) player.clientMenu, player.getInventory(), TestGame.recycler(player).getDisplayName());
        screen.init(427, 240);
        return screen;
    }

    /**
     * The lines drawn after the title, inventory, preview and output labels.
     */
    private static String statusText(Screen screen) {
        // The first four recorded texts are labels and are skipped. Wrapped status lines are
        // joined with single spaces, so a message split across lines compares as one string.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        return String.join(" ", graphics.texts.subList(4, graphics.texts.size()).stream().map(GuiGraphicsExtractor.Text::text).toList());
    }
}
