/*
 * Runs a recycler block with one input slot and nine output slots. It looks up a recipe for the
 * input item, shows what one recycle would return, and on request turns the input into those
 * stacks. getValidRecipe screens the input and sets the status on failure. refreshStatus and
 * recycleOne build on it and fill the separate preview container. The status is shared with the
 * menu through a one-value ContainerData. The Container mutators call refreshStatus, so status and
 * preview follow slot changes, and all of this work runs only on a ServerLevel. Before insert
 * writes to the real slots, canInsertAll tests the same placement on copies.
 */
package com.ixvebex.universalrecycler.neoforge.block;

import com.ixvebex.universalrecycler.neoforge.config.RecyclerConfig;
import com.ixvebex.universalrecycler.neoforge.menu.RecyclerMenu;
import com.ixvebex.universalrecycler.neoforge.recipe.RecyclerRecipeResolver;
import com.ixvebex.universalrecycler.neoforge.recipe.RecyclerRecipeResolver.ResolvedRecipe;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.extensions.IMenuProviderExtension;

public final class RecyclerBlockEntity extends BlockEntity implements Container, MenuProvider, IMenuProviderExtension {
	public static final int INPUT_SLOT = 0;

	public static final int OUTPUT_START = 1;

	public static final int OUTPUT_SLOT_COUNT = 9;

	/**
	 * 1 + 9 = 10 slots: index 0 is the input and indices 1 to 9 are the outputs.
	 */
	private static final int INVENTORY_SIZE = OUTPUT_START + OUTPUT_SLOT_COUNT;

	/**
	 * Status codes are sent to the client through data index 0, and RecyclerScreen picks the
	 * message and colour from them.
	 */
	public static final int STATUS_IDLE = 0;

	public static final int STATUS_INVALID = 1;

	public static final int STATUS_OUTPUT_BLOCKED = 2;

	public static final int STATUS_READY = 3;

	public static final int STATUS_BLACKLISTED = 4;

	public static final int STATUS_INSUFFICIENT_INPUT = 5;

	private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);

	/**
	 * Separate from items and never saved or dropped; it holds copies of what one recycle of the
	 * current input would return.
	 */
	private final SimpleContainer previewItems = new SimpleContainer(OUTPUT_SLOT_COUNT);

	/**
	 * Only index 0 carries a value: reads of any other index give 0, and writes to them are
	 * ignored.
	 */
	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			return index == 0 ? status : 0;
		}

		@Override
		public void set(int index, int value) {
			if (index == 0) {
				status = value;
			}
		}

		@Override
		public int getCount() {
			return 1;
		}
	};

	private int status = STATUS_IDLE;

	public RecyclerBlockEntity(BlockPos pos, BlockState state) {
		super(RecyclerContent.RECYCLER_BLOCK_ENTITY.get(), pos, state);
	}

	/**
	 * Checks run in this order: empty input, then blacklist, then recipe validity. Every failing
	 * branch clears the preview and sets the status itself, so callers can simply return when the
	 * result is empty.
	 */
	private Optional<ResolvedRecipe> getValidRecipe(ServerLevel level) {
		ItemStack input = items.get(INPUT_SLOT);
		if (input.isEmpty()) {
			clearPreview();
			updateStatus(STATUS_IDLE);
			return Optional.empty();
		}
		if (RecyclerConfig.isBlacklisted(input.getItem())) {
			clearPreview();
			updateStatus(STATUS_BLACKLISTED);
			return Optional.empty();
		}
		Optional<ResolvedRecipe> recipe = RecyclerRecipeResolver.find(level, input.getItem());
		// && binds tighter than ||, so the damage rule is one clause: a damaged, damageable item
		// is rejected only when the config disallows damaged items.
		if (recipe.isEmpty() || recipe.get().hasNoIngredients() || recipe.get().hasCraftingRemainder()
				|| !RecyclerConfig.allowDamagedItems() && input.isDamageableItem() && input.getDamageValue() > 0) {
			clearPreview();
			updateStatus(STATUS_INVALID);
			return Optional.empty();
		}
		return recipe;
	}

	/**
	 * Recomputes the preview and status without touching any slot. The input count is checked
	 * before output space, so a short input reports INSUFFICIENT_INPUT even when the outputs are
	 * also full.
	 */
	public void refreshStatus() {
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}
		Optional<ResolvedRecipe> recipe = getValidRecipe(serverLevel);
		if (recipe.isEmpty()) {
			return;
		}
		ItemStack input = items.get(INPUT_SLOT);
		List<ItemStack> returned = recipe.get().getReturnedStacks(input, RecyclerConfig.globalReturnMultiplier());
		setPreview(returned);
		if (input.getCount() < recipe.get().requiredInputCount()) {
			updateStatus(STATUS_INSUFFICIENT_INPUT);
		} else {
			updateStatus(canInsertAll(returned) ? STATUS_READY : STATUS_OUTPUT_BLOCKED);
		}
	}

	/**
	 * Runs the same checks as refreshStatus, then consumes requiredInputCount items and inserts
	 * the returned stacks. It returns true only when a recycle happened. The final refreshStatus
	 * re-evaluates what is left; for example, 3 items with a requirement of 2 leave 1, which shows
	 * INSUFFICIENT_INPUT.
	 */
	public boolean recycleOne() {
		if (!(level instanceof ServerLevel serverLevel)) {
			return false;
		}
		Optional<ResolvedRecipe> recipe = getValidRecipe(serverLevel);
		if (recipe.isEmpty()) {
			return false;
		}
		ItemStack input = items.get(INPUT_SLOT);
		List<ItemStack> returned = recipe.get().getReturnedStacks(input, RecyclerConfig.globalReturnMultiplier());
		setPreview(returned);
		if (input.getCount() < recipe.get().requiredInputCount()) {
			updateStatus(STATUS_INSUFFICIENT_INPUT);
			return false;
		}
		// This check comes before shrink so a failure leaves the input untouched, and insert
		// relies on it because insert throws when space runs out.
		if (!canInsertAll(returned)) {
			updateStatus(STATUS_OUTPUT_BLOCKED);
			return false;
		}
		input.shrink(recipe.get().requiredInputCount());
		returned.forEach(this::insert);
		setChanged();
		refreshStatus();
		return true;
	}

	/**
	 * Simulates insert on copies of the output slots. Each returned stack first tops up matching
	 * non-full stacks, then fills empty slots in chunks of its max stack size. Later stacks see
	 * where earlier ones landed. For example, 100 of an item that stacks to 64, with all slots
	 * empty, takes two slots: 64, then 36.
	 */
	private boolean canInsertAll(List<ItemStack> returned) {
		List<ItemStack> simulated = new ArrayList<>(OUTPUT_SLOT_COUNT);
		for (int slot = OUTPUT_START; slot < INVENTORY_SIZE; slot++) {
			simulated.add(items.get(slot).copy());
		}
		for (ItemStack stack : returned) {
			int remaining = stack.getCount();
			for (ItemStack existing : simulated) {
				if (!ItemStack.isSameItemSameComponents(existing, stack) || existing.getCount() >= existing.getMaxStackSize()) {
					continue;
				}
				int moved = Math.min(remaining, existing.getMaxStackSize() - existing.getCount());
				existing.grow(moved);
				remaining -= moved;
				if (remaining == 0) {
					break;
				}
			}
			// Each empty slot takes at most one max-size chunk, so a large returned stack can use
			// several slots.
			for (int index = 0; remaining > 0 && index < simulated.size(); index++) {
				ItemStack existing = simulated.get(index);
				if (existing.isEmpty()) {
					int moved = Math.min(remaining, stack.getMaxStackSize());
					simulated.set(index, stack.copyWithCount(moved));
					remaining -= moved;
				}
			}
			if (remaining > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only the first nine returned stacks are previewed, and the slots past the list's end are
	 * emptied.
	 */
	private void setPreview(List<ItemStack> returned) {
		for (int index = 0; index < OUTPUT_SLOT_COUNT; index++) {
			previewItems.setItem(index, index < returned.size() ? returned.get(index).copy() : ItemStack.EMPTY);
		}
	}

	private void clearPreview() {
		for (int index = 0; index < OUTPUT_SLOT_COUNT; index++) {
			previewItems.setItem(index, ItemStack.EMPTY);
		}
	}

	/**
	 * Uses the same two-pass order as canInsertAll on the real slots, so after a passing check the
	 * whole list fits. The exception is reached only if the output slots changed between the check
	 * and this call.
	 */
	private void insert(ItemStack stack) {
		int remaining = stack.getCount();
		for (int slot = OUTPUT_START; slot < INVENTORY_SIZE; slot++) {
			ItemStack existing = items.get(slot);
			if (!ItemStack.isSameItemSameComponents(existing, stack)
					|| existing.getCount() >= existing.getMaxStackSize()) {
				continue;
			}
			int moved = Math.min(remaining, existing.getMaxStackSize() - existing.getCount());
			existing.grow(moved);
			remaining -= moved;
			if (remaining == 0) {
				return;
			}
		}
		for (int slot = OUTPUT_START; slot < INVENTORY_SIZE && remaining > 0; slot++) {
			if (items.get(slot).isEmpty()) {
				int moved = Math.min(remaining, stack.getMaxStackSize());
				items.set(slot, stack.copyWithCount(moved));
				remaining -= moved;
			}
		}
		if (remaining > 0) {
			throw new IllegalStateException("Recycler output capacity changed during insertion");
		}
	}

	/**
	 * The block is marked changed only when the code actually differs, so repeated refreshes with
	 * the same result don't dirty it.
	 */
	private void updateStatus(int nextStatus) {
		if (status != nextStatus) {
			status = nextStatus;
			setChanged();
		}
	}

	public ContainerData getData() {
		return data;
	}

	public SimpleContainer getPreviewItems() {
		return previewItems;
	}

	@Override
	public int getContainerSize() {
		return INVENTORY_SIZE;
	}

	@Override
	public boolean isEmpty() {
		return items.stream().allMatch(ItemStack::isEmpty);
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	/**
	 * The status is refreshed only when something was actually removed.
	 */
	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
		if (!removed.isEmpty()) {
			setChanged();
			refreshStatus();
		}
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack removed = items.set(slot, ItemStack.EMPTY);
		if (!removed.isEmpty()) {
			refreshStatus();
		}
		return removed;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// The stack is stored first and clamped afterwards, so the clamp changes the stored
		// instance; 100 becomes 64.
		items.set(slot, stack);
		if (stack.getCount() > getMaxStackSize()) {
			stack.setCount(getMaxStackSize());
		}
		setChanged();
		refreshStatus();
	}

	@Override
	public void setChanged() {
		super.setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this, player);
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		return slot == INPUT_SLOT;
	}

	@Override
	public void clearContent() {
		items.replaceAll(ignored -> ItemStack.EMPTY);
		setChanged();
		refreshStatus();
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		ContainerHelper.loadAllItems(input, items);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		ContainerHelper.saveAllItems(output, items);
	}

	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		if (level != null && !level.isClientSide()) {
			Containers.dropContents(level, pos, this);
		}
		super.preRemoveSideEffects(pos, state);
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("container.universalrecycler.recycler");
	}

	@Override
	public RecyclerMenu createMenu(int containerId, Inventory inventory, Player player) {
		refreshStatus();
		return new RecyclerMenu(containerId, inventory, this);
	}

	@Override
	public void writeClientSideData(AbstractContainerMenu menu, RegistryFriendlyByteBuf buffer) {
		BlockPos.STREAM_CODEC.encode(buffer, getBlockPos());
	}
}
