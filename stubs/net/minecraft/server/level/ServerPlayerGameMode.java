// Stand-in for Minecraft 1.21.1 and NeoForge 21.1, not the real one: the game's right-click on a block.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {

    /** The RightClickBlock event first; unless cancelled, and unless the player sneaks holding an item, the block's use. */
    public void useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos()));
        if (!event.isCanceled() && !(player.isShiftKeyDown() && !stack.isEmpty())) {
            level.getBlockState(hit.getBlockPos()).useItemOn(stack, level, player, hand, hit);
        }
    }
}
