// Stand-in for Minecraft 1.21.1, not the real one. What a block did with the item used on it.
package net.minecraft.world;

public enum ItemInteractionResult { SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION }
