/*
 * Builds the recycler's menu: one input slot, a grid of output slots that refuse insertion, a grid
 * of preview slots that can be neither filled nor emptied, then the player's inventory and hotbar.
 * The position-based constructor looks up the block entity and passes it to the main constructor,
 * which adds slots in a fixed order that quickMoveStack depends on. A data slot mirrors the
 * entity's status value so getStatus gives the same number on both sides. The recycle button
 * reaches the entity only while the player is still in range of the block.
 */
package com.ixvebex.universalrecycler.neoforge.menu;

import com.ixvebex.universalrecycler.neoforge.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class RecyclerMenu extends AbstractContainerMenu {
    public static final int BUTTON_RECYCLE = 0;

    /**
     * Slot indices follow the order slots are added: the input at 0, outputs after it, previews
     * from PREVIEW_START and player slots from PLAYER_START; changing slot counts or order means
     * updating these.
     */
    private static final int PREVIEW_START = 10;
    private static final int PLAYER_START = 19;
    private final Container container;
    private final ContainerLevelAccess access;
    private final RecyclerBlockEntity recycler;

    /**
     * Used where only a position is known, and throws if no recycler entity is there.
     */
    public RecyclerMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        this(containerId, playerInventory, findRecycler(playerInventory, pos));
    }

    public RecyclerMenu(int containerId, Inventory playerInventory, RecyclerBlockEntity recycler) {
        super(RecyclerContent.RECYCLER_MENU.get(), containerId);
        this.container = recycler;
        this.recycler = recycler;
        this.access = ContainerLevelAccess.create(recycler.getLevel(), recycler.getBlockPos());

        this.addSlot(new Slot(this.container, RecyclerBlockEntity.INPUT_SLOT, 18, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Defers to the block entity's own rule, so the menu accepts exactly what the
                // container accepts.
                return RecyclerMenu.this.container.canPlaceItem(RecyclerBlockEntity.INPUT_SLOT, stack);
            }
        });

        for (int slot = 0; slot < RecyclerBlockEntity.OUTPUT_SLOT_COUNT; ++slot) {
            int containerSlot = RecyclerBlockEntity.OUTPUT_START + slot;
            // Three columns of 18-pixel cells, so output 4 lands at x 140, y 36.
            int x = 122 + (slot % 3) * 18;
            int y = 18 + (slot / 3) * 18;
            this.addSlot(new Slot(this.container, containerSlot, x, y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }
            });
        }

        for (int slot = 0; slot < RecyclerBlockEntity.OUTPUT_SLOT_COUNT; ++slot) {
            int x = 42 + (slot % 3) * 18;
            int y = 18 + (slot / 3) * 18;
            // Preview slots read a separate container from the entity and reject both insertion
            // and pickup, so they can only be looked at.
            this.addSlot(new Slot(recycler.getPreviewItems(), slot, x, y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean mayPickup(Player player) {
                    return false;
                }
            });
        }

        for (int row = 0; row < 3; ++row) {
            for (int slot = 0; slot < 9; ++slot) {
                // Main inventory uses player indices 9 to 35 in three rows below the grids; the
                // hotbar, indices 0 to 8, follows at y 177.
                this.addSlot(new Slot(playerInventory, slot + row * 9 + 9, 12 + slot * 18, 119 + row * 18));
            }
        }

        for (int slot = 0; slot < 9; ++slot) {
            this.addSlot(new Slot(playerInventory, slot, 12 + slot * 18, 177));
        }

        // Syncs the entity's data value 0 to the client; set applies incoming updates there, so
        // getStatus reads the same value on both sides.
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return recycler.getData().get(0);
            }

            @Override
            public void set(int value) {
                recycler.getData().set(0, value);
            }
        });
    }

    private static RecyclerBlockEntity findRecycler(Inventory playerInventory, BlockPos pos) {
        BlockEntity blockEntity = playerInventory.player.level().getBlockEntity(pos);
        if (blockEntity instanceof RecyclerBlockEntity recycler) {
            return recycler;
        }
        throw new IllegalStateException("Recycler block entity is missing at " + pos);
    }

    public int getStatus() {
        return this.recycler.getData().get(0);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Conditions short-circuit left to right, so recycleOne runs only for the recycle button
        // and a player still in range, and its result says whether anything happened.
        return id == BUTTON_RECYCLE
                && this.stillValid(player)
                && this.recycler.recycleOne();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stackCopy = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        // Shift-clicking a preview slot does nothing, even if it shows an item.
        if (index >= PREVIEW_START && index < PLAYER_START) {
            return ItemStack.EMPTY;
        }
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            stackCopy = stack.copy();
            if (index < PREVIEW_START) {
                // Input and output stacks go to the player slots, filling from the last slot
                // backwards.
                if (!this.moveItemStackTo(stack, PLAYER_START, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(stack, 0, 1, false)) {
                return ItemStack.EMPTY;
            }

            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        // Returns the stack as it was before the move, or EMPTY when nothing could move.
        return stackCopy;
    }

    @Override
    public boolean stillValid(Player player) {
        return AbstractContainerMenu.stillValid(this.access, player, RecyclerContent.RECYCLER_BLOCK.get());
    }
}
