// Stand-in for Minecraft 1.21.1, not the real one. A world of blocks, kept by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {

    private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource              random;

    protected Level(RandomSource random) {
        this.random = random;
    }

    public RandomSource getRandom()                      { return random; }
    public BlockState getBlockState(BlockPos pos)        { return blocks.getOrDefault(pos, AIR); }
    /**
     * Only stores the state, with none of Minecraft's neighbour updates or block-change
     * notifications.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
}
