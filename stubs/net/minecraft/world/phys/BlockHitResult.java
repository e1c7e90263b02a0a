// Stand-in for Minecraft 1.21.1, not the real one. The block a click hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Holds only the position; the real one also gives face and location.
 */
public record BlockHitResult(BlockPos getBlockPos) {}
