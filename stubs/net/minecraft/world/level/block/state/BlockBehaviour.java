// Stand-in for Minecraft 1.21.1, not the real one: properties are not kept. What a block does when used.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * The real Properties keeps map colour, strength and sound; here each setter ignores its
     * arguments and returns the same object.
     */
    public static class Properties {
        public static Properties of()                                   { return new Properties(); }
        public Properties mapColor(MapColor color)                      { return this; }
        public Properties strength(float destroyTime, float resistance) { return this; }
        public Properties sound(SoundType soundType)                    { return this; }
    }
}
