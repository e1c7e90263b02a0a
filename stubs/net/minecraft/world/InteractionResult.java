// Stand-in for Minecraft 1.21.1, not the real one. What a click did.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
