package com.jalvevo.block;

import com.jalvevo.gacha.GachaRoller;
import com.jalvevo.gacha.PendingReveals;
import com.jalvevo.gacha.PullType;
import com.jalvevo.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Gacha Machine block.
 *
 * Right-clicking it with a Gacha Token spends one token, rolls a tier and its
 * rewards with {@link GachaRoller}, and hands them to {@link PendingReveals},
 * which reveals them at the machine after a short suspense. Any other click
 * passes on as usual.
 */
public class JalveVoBlock extends Block {

    public JalveVoBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // -- Interaction ------------------------------------------------------

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!stack.is(ModItems.GACHA_TOKEN.get())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            stack.shrink(1);
            RandomSource random = serverLevel.getRandom();
            PullType     type   = GachaRoller.rollPullType(random);
            PendingReveals.schedule(serverLevel, pos, serverPlayer, type, GachaRoller.rollRewards(random, type));
        }
        return ItemInteractionResult.SUCCESS;
    }
}
