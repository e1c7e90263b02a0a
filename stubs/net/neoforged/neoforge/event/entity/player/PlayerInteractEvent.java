// Stand-in for NeoForge 21.1, not the real one. Game-bus events of a player using a hand on a block.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {

    private final Player          player;
    private final InteractionHand hand;
    private final BlockPos        pos;
    private InteractionResult     cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        this.player = player;
        this.hand   = hand;
        this.pos    = pos;
    }

    public Player getEntity()       { return player; }
    public Level getLevel()         { return player.level(); }
    public BlockPos getPos()        { return pos; }
    public ItemStack getItemStack() { return player.getItemInHand(hand); }
    public InteractionResult getCancellationResult()            { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    /** A right-click on a block, before the block is used; cancelling it stops the use. */
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Takes no hit result, unlike NeoForge, so it gives no face and no use-block or use-item
         * settings.
         */
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand, pos);
        }
    }
}
