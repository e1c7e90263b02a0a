// Stand-in for Minecraft 1.21.1, not the real one. A block's colour on maps; there are no maps here.
package net.minecraft.world.level.material;

/**
 * NeoForge's MapColor is a class with many colours, not an enum.
 */
public enum MapColor { COLOR_RED, COLOR_GREEN }
