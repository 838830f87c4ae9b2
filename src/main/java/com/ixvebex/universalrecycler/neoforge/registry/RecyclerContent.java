/*
 * Registers the recycler's block, block item, block entity type and menu type through four
 * NeoForge deferred registers, all under the id "recycler" in separate registries. Entries are
 * suppliers that run only when their registry is built, so later entries can call
 * RECYCLER_BLOCK.get() inside their lambdas. Other code reads the public holders, but only after
 * register has attached the deferred registers to the mod event bus.
 */
package com.ixvebex.universalrecycler.neoforge.registry;

import com.ixvebex.universalrecycler.UniversalRecycler;
import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlock;
import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.menu.RecyclerMenu;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.IContainerFactory;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RecyclerContent {
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(UniversalRecycler.MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(UniversalRecycler.MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, UniversalRecycler.MOD_ID);
    private static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(Registries.MENU, UniversalRecycler.MOD_ID);
    /**
     * The block's key is set explicitly and must match the "recycler" name; 3.5 sets both hardness
     * and blast resistance, and it drops nothing unless mined with a suitable tool.
     */
    public static final DeferredBlock<RecyclerBlock> RECYCLER_BLOCK = BLOCKS.registerBlock(
        "recycler",
        RecyclerBlock::new,
        properties -> properties
            .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(UniversalRecycler.MOD_ID, "recycler")))
            .strength(3.5F)
            .requiresCorrectToolForDrops()
    );
    /**
     * The item's key mirrors the block's, and the supplier resolves the block lazily, so the block
     * must already be registered.
     */
    public static final DeferredItem<BlockItem> RECYCLER_BLOCK_ITEM = ITEMS.register(
        "recycler",
        () -> new BlockItem(
            RECYCLER_BLOCK.get(),
            new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(UniversalRecycler.MOD_ID, "recycler")))
        )
    );
    /**
     * The type is valid only on the recycler block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RecyclerBlockEntity>> RECYCLER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
        "recycler",
        () -> new BlockEntityType<>(RecyclerBlockEntity::new, Set.of(RECYCLER_BLOCK.get()))
    );
    /**
     * When the client opens the menu, it decodes a BlockPos from the extra data buffer, so the
     * server must write exactly that position with the same codec.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<RecyclerMenu>> RECYCLER_MENU = MENU_TYPES.register(
        "recycler",
        () -> new MenuType<>(
            (IContainerFactory<RecyclerMenu>) (containerId, inventory, data) ->
                new RecyclerMenu(containerId, inventory, BlockPos.STREAM_CODEC.decode(data)),
            FeatureFlags.VANILLA_SET
        )
    );

    private RecyclerContent() {
    }

    /**
     * Must run once, while the mod is being constructed, so that every entry exists before its
     * registry is frozen.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        MENU_TYPES.register(modEventBus);
    }
}
