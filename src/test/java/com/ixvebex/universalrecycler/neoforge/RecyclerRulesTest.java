/*
 * Checks the rules that decide whether a recycle may run and what it returns. It covers the status
 * code for each kind of input and config, output space across several returned stacks, scaling of
 * returned counts by damage and multiplier, loading and validating the config file, and which
 * slots accept, give up or shift-click items. The @AfterEach deletes the config file and reloads,
 * so every test starts from the defaults. Tests that change the config do so by writing JSON to
 * the shared file and calling RecyclerConfig.load.
 */
package com.ixvebex.universalrecycler.neoforge;

import static com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity.STATUS_BLACKLISTED;
import static com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity.STATUS_IDLE;
import static com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity.STATUS_INSUFFICIENT_INPUT;
import static com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity.STATUS_INVALID;
import static com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity.STATUS_OUTPUT_BLOCKED;
import static com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity.STATUS_READY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.config.RecyclerConfig;
import com.ixvebex.universalrecycler.neoforge.menu.RecyclerMenu;
import com.ixvebex.universalrecycler.neoforge.recipe.RecyclerRecipeResolver;
import com.ixvebex.universalrecycler.neoforge.recipe.RecyclerRecipeResolver.ResolvedRecipe;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RecyclerRulesTest {
    @AfterEach
    void restoreDefaultConfig() throws IOException {
        // Deleting first makes the reload write and use the defaults, not whatever the last test
        // left in the file.
        Files.deleteIfExists(TestGame.CONFIG_FILE);
        RecyclerConfig.load();
    }

    @Test
    void statusFollowsTheInputAndTheConfig() throws IOException {
        // An empty input is idle, and planks are blacklisted through their tag. No recipe makes
        // ingots, so they are invalid. BROKEN's only recipe has an empty ingredient, and CAKE's
        // uses MILK, which has a crafting remainder; both are expected to be invalid.
        assertEquals(STATUS_IDLE, statusFor(ItemStack.EMPTY));
        assertEquals(STATUS_BLACKLISTED, statusFor(new ItemStack(TestGame.PLANKS)));
        assertEquals(STATUS_INVALID, statusFor(new ItemStack(TestGame.INGOT)));
        assertEquals(STATUS_INVALID, statusFor(new ItemStack(TestGame.BROKEN)));
        assertEquals(STATUS_INVALID, statusFor(new ItemStack(TestGame.CAKE)));
        // Three sticks are fewer than the four the stick recipe makes, so the input is
        // insufficient, not invalid.
        assertEquals(STATUS_INSUFFICIENT_INPUT, statusFor(new ItemStack(TestGame.STICK, 3)));
        assertEquals(STATUS_READY, statusFor(TestGame.damaged(TestGame.PICKAXE, 10)));
        // This file forbids damaged items and blacklists ingots by plain id, not by tag; the
        // multiplier is left out.
        loadConfig("{\"allowDamagedItems\": false, \"blacklist\": [\"minecraft:ingot\"]}");
        assertEquals(STATUS_INVALID, statusFor(TestGame.damaged(TestGame.PICKAXE, 10)));
        // The undamaged pickaxe is still ready, so an ingredient on the blacklist does not block
        // recycling the item it returns.
        assertEquals(STATUS_READY, statusFor(new ItemStack(TestGame.PICKAXE)));
        assertEquals(STATUS_BLACKLISTED, statusFor(new ItemStack(TestGame.INGOT)));
    }

    @Test
    void outputIsBlockedWhenReturnedStacksCompeteForOneSlot() {
        Player player = TestGame.openRecycler();
        RecyclerBlockEntity recycler = TestGame.recycler(player);
        RecyclerMenu menu = (RecyclerMenu) player.containerMenu;
        // Output slots 2 to 9 are filled with full planks, which leaves slot 1 as the only empty
        // output slot.
        for (int slot = 2; slot <= 9; slot++) {
            recycler.setItem(slot, new ItemStack(TestGame.PLANKS, 64));
        }
        // The ingots take the one empty slot, which leaves none for the sticks.
        menu.slots.get(0).safeInsert(new ItemStack(TestGame.PICKAXE));
        assertEquals(STATUS_OUTPUT_BLOCKED, menu.getStatus());
        // The plate's crafting recipe returns only ingots, and both fit together in the empty slot
        // 1.
        recycler.setItem(0, new ItemStack(TestGame.PLATE));
        assertEquals(STATUS_READY, menu.getStatus());
        // The crafting recipe wins over the earlier smelting one, and either ingot alone would fit.
        recycler.setItem(1, new ItemStack(TestGame.INGOT, 63));
        assertEquals(List.of("1 minecraft:ingot", "1 minecraft:ingot"), TestGame.contents(menu, 10, 19));
        assertEquals(STATUS_OUTPUT_BLOCKED, menu.getStatus());
        // A blocked recycle returns false and must leave the input untouched.
        assertFalse(menu.clickMenuButton(player, RecyclerMenu.BUTTON_RECYCLE));
        assertEquals(List.of("1 minecraft:plate"), TestGame.contents(menu, 0, 1));
        recycler.setItem(1, new ItemStack(TestGame.INGOT, 62));
        assertEquals(STATUS_READY, menu.getStatus());
    }

    @Test
    void returnedStacksScaleByDurabilityAndMultiplierAndDropZeroCounts() {
        // find runs against a new level over the shared server, so it sees every recipe TestGame
        // added. The pickaxe recipe makes one item, so one pickaxe is taken per run.
        ResolvedRecipe recipe = RecyclerRecipeResolver.find(new ServerLevel(TestGame.SERVER), TestGame.PICKAXE).orElseThrow();
        assertEquals(1, recipe.requiredInputCount());
        assertEquals(List.of("1 minecraft:ingot", "1 minecraft:ingot", "1 minecraft:ingot", "1 minecraft:stick", "1 minecraft:stick"),
                recipe.getReturnedStacks(new ItemStack(TestGame.PICKAXE), 1.0D).stream().map(String::valueOf).toList());
        // One point of damage on a 100-durability pickaxe, or a multiplier of 0.99, scales each
        // count of 1 below 1. Each count rounds down to 0, and those stacks are left out entirely.
        assertEquals(List.of(), recipe.getReturnedStacks(TestGame.damaged(TestGame.PICKAXE, 1), 1.0D));
        assertEquals(List.of(), recipe.getReturnedStacks(new ItemStack(TestGame.PICKAXE), 0.99D));
    }

    @Test
    void missingBlacklistIsAddedBackAndTheFileRewritten() throws IOException {
        // A file with only the multiplier gets the default planks blacklist back in memory and
        // written into the file.
        loadConfig("{\"globalReturnMultiplier\": 0.5}");
        assertEquals(0.5D, RecyclerConfig.globalReturnMultiplier());
        assertTrue(RecyclerConfig.isBlacklisted(TestGame.PLANKS));
        assertTrue(Files.readString(TestGame.CONFIG_FILE).contains("\"#minecraft:planks\""));
    }

    @Test
    void invalidConfigFailsAndKeepsTheEarlierSettings() throws IOException {
        // The 0.25 loaded here is the value every failing load below must leave in place.
        loadConfig("{\"globalReturnMultiplier\": 0.25}");
        // Each case breaks one rule: an array root, a multiplier above 1, a non-boolean flag, a
        // non-string blacklist entry, and an entry that is not a valid id.
        for (String json : List.of("[]", "{\"globalReturnMultiplier\": 1.5}", "{\"allowDamagedItems\": \"no\"}",
                "{\"blacklist\": [1]}", "{\"blacklist\": [\"Not An Id\"]}")) {
            Files.writeString(TestGame.CONFIG_FILE, json);
            // Passing json as the message names the case that failed.
            assertThrows(IllegalStateException.class, RecyclerConfig::load, json);
            assertEquals(0.25D, RecyclerConfig.globalReturnMultiplier(), json);
        }
    }

    @Test
    void onlyTheInputTakesItemsAndThePreviewGivesNone() {
        Player player = TestGame.openRecycler();
        RecyclerMenu menu = (RecyclerMenu) player.containerMenu;
        // The input takes all four sticks, while output slot 1 and preview slot 10 refuse the
        // planks and hand back both.
        assertTrue(menu.slots.get(0).safeInsert(new ItemStack(TestGame.STICK, 4)).isEmpty());
        assertEquals(2, menu.slots.get(1).safeInsert(new ItemStack(TestGame.PLANKS, 2)).getCount());
        assertEquals(2, menu.slots.get(10).safeInsert(new ItemStack(TestGame.PLANKS, 2)).getCount());
        // Taking from the preview gives nothing, so previewed stacks cannot be pulled out before a
        // recycle.
        assertTrue(menu.slots.get(10).safeTake(1, player).isEmpty());
        // Recycling the four sticks puts two planks into slot 1, which can then be taken out by
        // hand.
        menu.clickMenuButton(player, RecyclerMenu.BUTTON_RECYCLE);
        assertEquals("2 minecraft:planks", menu.slots.get(1).safeTake(2, player).toString());
    }

    @Test
    void shiftClickMovesBetweenTheRecyclerAndTheInventory() {
        Player player = TestGame.openRecycler();
        RecyclerMenu menu = (RecyclerMenu) player.containerMenu;
        Inventory inventory = player.getInventory();
        // Inventory slot 9 is menu slot 19, the first slot after the recycler's nineteen slots 0
        // to 18.
        inventory.setItem(9, new ItemStack(TestGame.STICK, 5));
        menu.quickMoveStack(player, 19);
        assertEquals(List.of("5 minecraft:stick"), TestGame.contents(menu, 0, 1));
        // Shift-clicking the preview moves nothing, and the preview stays as it was.
        assertTrue(menu.quickMoveStack(player, 10).isEmpty());
        assertEquals(List.of("1 minecraft:planks", "1 minecraft:planks"), TestGame.contents(menu, 10, 19));
        menu.clickMenuButton(player, RecyclerMenu.BUTTON_RECYCLE);
        // Input and output go to the inventory from the hotbar's end.
        menu.quickMoveStack(player, 1);
        menu.quickMoveStack(player, 0);
        assertEquals("2 minecraft:planks", inventory.getItem(8).toString());
        assertEquals("1 minecraft:stick", inventory.getItem(7).toString());
        assertTrue(TestGame.contents(menu, 0, 10).isEmpty());
    }

    /**
     * Each call opens a fresh recycler, so one input never mixes with the last.
     */
    private static int statusFor(ItemStack input) {
        RecyclerMenu menu = (RecyclerMenu) TestGame.openRecycler().containerMenu;
        menu.slots.get(0).safeInsert(input);
        return menu.getStatus();
    }

    /**
     * Any IllegalStateException from loading passes to the caller, which is how the invalid-config
     * test catches it.
     */
    private static void loadConfig(String json) throws IOException {
        Files.writeString(TestGame.CONFIG_FILE, json);
        RecyclerConfig.load();
    }
}
