package com.jalvevo.block;

import com.jalvevo.gamble.PendingGambles;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * The Double Or Nothing block.
 *
 * A right-click with items in hand wagers one of them; a sneaking right-click
 * wagers the whole held stack. The game never calls a block's use methods for
 * a player who sneaks with an item in hand, so that click is caught on the
 * game bus by {@link #onSneakRightClick}. {@link PendingGambles} spins the
 * wager, then pays it double or keeps it.
 */
public class DoubleOrNothingBlock extends Block {

    public DoubleOrNothingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // -- Interaction ------------------------------------------------------

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        // A plain click wagers one item. When nothing is wagered, the click passes on, so the
        // block's default interaction or the item's own use can still run.
        return wager(level, pos, player, stack, 1)
                ? ItemInteractionResult.SUCCESS
                : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Game-bus listener: a sneaking right-click on this block wagers the whole
     * held stack, and the click goes no further.
     */
    public static void onSneakRightClick(PlayerInteractEvent.RightClickBlock event) {
        Level    level = event.getLevel();
        BlockPos pos   = event.getPos();
        // Only sneaking clicks on this block are handled here. A plain click also reaches
        // useItemOn, so handling it here too would wager it twice.
        if (!event.getEntity().isShiftKeyDown()
                || !(level.getBlockState(pos).getBlock() instanceof DoubleOrNothingBlock)) {
            return;
        }
        ItemStack held = event.getItemStack();
        // Wagers the whole held count, which empties the hand. The click is cancelled only when
        // wager claims it; a refused wager lets it carry on.
        if (wager(level, pos, event.getEntity(), held, held.getCount())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    // -- Internals --------------------------------------------------------

    /**
     * Server side: splits {@code amount} off the held stack and starts a roll.
     * Returns false, taking nothing, for an empty hand or a busy machine. The
     * client takes nothing but claims any held item, so it does not use it too.
     */
    private static boolean wager(Level level, BlockPos pos, Player player, ItemStack held, int amount) {
        // The client takes nothing, but it claims any held item so the item's own use, such as a
        // pearl throw, does not also fire.
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return !held.isEmpty();
        }
        // A roll already pending at this position refuses the new wager and takes nothing.
        if (held.isEmpty() || PendingGambles.isBusy(serverLevel, pos)) {
            return false;
        }
        // split takes the wager out of the held stack in place, and the split-off part is handed
        // to PendingGambles.
        PendingGambles.schedule(serverLevel, pos, serverPlayer, held.split(amount));
        return true;
    }
}
