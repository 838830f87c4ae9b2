package com.ixvebex.universalrecycler.neoforge.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The recycler block. Its block entity holds the slots, and using it with an empty hand opens the
 * recycler's menu.
 */
public final class RecyclerBlock extends Block implements EntityBlock {
	public RecyclerBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new RecyclerBlockEntity(pos, state);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		// The menu opens on the server, and the block entity's writeClientSideData sends its
		// position so the client can rebuild the menu.
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof RecyclerBlockEntity recycler) {
			player.openMenu(recycler);
		}
		return InteractionResult.SUCCESS;
	}
}
