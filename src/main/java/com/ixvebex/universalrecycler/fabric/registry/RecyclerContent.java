/*
 * Builds the recycler block, its block item, block-entity type and menu type as static fields when
 * the class loads. All four share the id universalrecycler:recycler. register then adds each one
 * to its built-in registry and adds the block item to the functional blocks creative tab.
 */
package com.ixvebex.universalrecycler.fabric.registry;

import com.ixvebex.universalrecycler.fabric.block.RecyclerBlock;
import com.ixvebex.universalrecycler.fabric.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.fabric.menu.RecyclerMenu;

import java.util.Set;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class RecyclerContent {

    /**
     * The block, item, block-entity type and menu are all registered under this id.
     */
    private static final Identifier RECYCLER_ID = Identifier.fromNamespaceAndPath("universalrecycler", "recycler");
    private static final ResourceKey<Block> RECYCLER_BLOCK_KEY = ResourceKey.create(Registries.BLOCK, RECYCLER_ID);
    private static final ResourceKey<Item> RECYCLER_ITEM_KEY = ResourceKey.create(Registries.ITEM, RECYCLER_ID);

    /**
     * setId gives the block the same key that register uses. It has strength 3.5 and drops only
     * with the correct tool.
     */
    public static final Block RECYCLER_BLOCK = new RecyclerBlock(BlockBehaviour.Properties.of()
            .setId(RECYCLER_BLOCK_KEY)
            .strength(3.5F)
            .requiresCorrectToolForDrops());

    /**
     * The item places RECYCLER_BLOCK and carries the item key that register uses.
     */
    public static final Item RECYCLER_BLOCK_ITEM = new BlockItem(
            RECYCLER_BLOCK,
            new Item.Properties().setId(RECYCLER_ITEM_KEY));

    /**
     * The block-entity type is valid only on RECYCLER_BLOCK and builds each entity through the
     * RecyclerBlockEntity constructor.
     */
    public static final BlockEntityType<RecyclerBlockEntity> RECYCLER_BLOCK_ENTITY = new BlockEntityType<>(
            RecyclerBlockEntity::new,
            Set.of(RECYCLER_BLOCK));

    /**
     * The server sends the block position through BlockPos.STREAM_CODEC, and the client passes it
     * to the menu's position constructor, which looks up the block entity.
     */
    public static final MenuType<RecyclerMenu> RECYCLER_MENU = new ExtendedMenuType<>(
            (containerId, playerInventory, pos) -> new RecyclerMenu(containerId, playerInventory, pos),
            BlockPos.STREAM_CODEC);

    private RecyclerContent() {
    }

    public static void register() {
        Registry.register(BuiltInRegistries.BLOCK, RECYCLER_BLOCK_KEY, RECYCLER_BLOCK);
        Registry.register(BuiltInRegistries.ITEM, RECYCLER_ITEM_KEY, RECYCLER_BLOCK_ITEM);
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, RECYCLER_ID, RECYCLER_BLOCK_ENTITY);
        // This builds the same namespace and path as RECYCLER_ID.
        Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("universalrecycler", "recycler"), RECYCLER_MENU);

        // The block item is appended to the functional blocks tab whenever that tab's contents are
        // built.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(entries -> entries.accept(RECYCLER_BLOCK_ITEM));
    }
}
