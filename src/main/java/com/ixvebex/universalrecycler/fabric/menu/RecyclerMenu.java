/*
 * Builds the recycler's container screen and keeps it in sync with the block entity. The slot
 * order is fixed: the input is slot 0, the nine take-only outputs are 1–9, the nine locked
 * previews are 10–18, and the 36 player slots are 19–54. quickMoveStack and the two index
 * constants depend on that order. One data slot mirrors index 0 of the block entity's data, so the
 * client can read the status through getStatus. The recycle button calls recycleOne only after
 * stillValid passes.
 */
package com.ixvebex.universalrecycler.fabric.menu;

import com.ixvebex.universalrecycler.fabric.block.RecyclerBlockEntity;
import com.ixvebex.universalrecycler.fabric.registry.RecyclerContent;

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

    /**
     * clickMenuButton acts only on this id; any other button id returns false.
     */
    public static final int BUTTON_RECYCLE = 0;
    /**
     * Slots 0–9 are the input and the nine outputs, so the previews begin at 10.
     */
    private static final int PREVIEW_START = 10;
    /**
     * The nine preview slots take indices 10–18, so the player inventory begins here and runs to
     * the last slot.
     */
    private static final int PLAYER_START = 19;

    private final Container container;
    private final ContainerLevelAccess access;
    private final RecyclerBlockEntity recycler;

    /**
     * The menu type calls this constructor with the position sent from the server; it throws if no
     * recycler is found there.
     */
    public RecyclerMenu(final int containerId, final Inventory playerInventory, final BlockPos pos) {
        this(containerId, playerInventory, findRecycler(playerInventory, pos));
    }

    public RecyclerMenu(
            final int containerId,
            final Inventory playerInventory,
            final RecyclerBlockEntity recycler
    ) {
        super(RecyclerContent.RECYCLER_MENU, containerId);
        this.container = recycler;
        this.recycler = recycler;
        // stillValid uses this access to check the block type and the player's distance.
        this.access = ContainerLevelAccess.create(recycler.getLevel(), recycler.getBlockPos());

        // The input slot accepts only what the container's canPlaceItem allows for index 0.
        addSlot(new Slot(container, 0, 18, 36) {
            @Override
            public boolean mayPlace(final ItemStack stack) {
                return container.canPlaceItem(0, stack);
            }
        });

        // Outputs use container indices 1–9 in a 3x3 grid. For example, index 4 gives container
        // slot 5 at x=122+18=140, y=18+18=36.
        for (int index = 0; index < 9; index++) {
            final int slotIndex = 1 + index;
            final int x = 122 + (index % 3) * 18;
            final int y = 18 + (index / 3) * 18;
            addSlot(new Slot(container, slotIndex, x, y) {
                @Override
                public boolean mayPlace(final ItemStack stack) {
                    return false;
                }
            });
        }

        // The preview grid reads from a separate container and refuses both placing and taking, so
        // it only displays items.
        for (int index = 0; index < 9; index++) {
            final int x = 42 + (index % 3) * 18;
            final int y = 18 + (index / 3) * 18;
            addSlot(new Slot(recycler.getPreviewItems(), index, x, y) {
                @Override
                public boolean mayPlace(final ItemStack stack) {
                    return false;
                }

                @Override
                public boolean mayPickup(final Player player) {
                    return false;
                }
            });
        }

        // Main inventory indices run 9–35; for example, row 2, column 8 gives 8+18+9=35.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(
                        playerInventory,
                        column + row * 9 + 9,
                        12 + column * 18,
                        119 + row * 18
                ));
            }
        }

        // The hotbar uses player inventory indices 0–8.
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(playerInventory, column, 12 + column * 18, 177));
        }

        // get sends the block entity's value to the client, and set writes the received value into
        // the client-side data that getStatus reads.
        addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return recycler.getData().get(0);
            }

            @Override
            public void set(final int value) {
                recycler.getData().set(0, value);
            }
        });
    }

    private static RecyclerBlockEntity findRecycler(final Inventory inventory, final BlockPos pos) {
        final BlockEntity blockEntity = inventory.player.level().getBlockEntity(pos);
        if (blockEntity instanceof RecyclerBlockEntity recycler) {
            return recycler;
        }
        throw new IllegalStateException("Recycler block entity is missing at " + pos);
    }

    public int getStatus() {
        return recycler.getData().get(0);
    }

    @Override
    public boolean clickMenuButton(final Player player, final int buttonId) {
        // Because && short-circuits, recycleOne never runs for another button id or for a player
        // who fails stillValid.
        return buttonId == BUTTON_RECYCLE && stillValid(player) && recycler.recycleOne();
    }

    @Override
    public ItemStack quickMoveStack(final Player player, final int index) {
        // Returns a copy of the original stack, or EMPTY when nothing moved, which ends the
        // caller's repeat.
        ItemStack clicked = ItemStack.EMPTY;
        final Slot slot = slots.get(index);

        // Shift-clicking a preview slot does nothing.
        if (index >= PREVIEW_START && index < PLAYER_START) {
            return ItemStack.EMPTY;
        }

        if (slot.hasItem()) {
            final ItemStack stack = slot.getItem();
            clicked = stack.copy();
            // The input and output slots send items to the player slots, trying them from the last
            // one backwards, so the hotbar comes first.
            if (index < PREVIEW_START) {
                if (!moveItemStackTo(stack, PLAYER_START, slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (!moveItemStackTo(stack, 0, 1, false)) {
                return ItemStack.EMPTY;
            }

            // An emptied slot is cleared; a partly moved stack only marks the slot as changed.
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }

        return clicked;
    }

    @Override
    public boolean stillValid(final Player player) {
        return stillValid(access, player, RecyclerContent.RECYCLER_BLOCK);
    }
}
