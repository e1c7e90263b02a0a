// Stand-in for Minecraft 1.21.1, not the real one. How a block sounds; there is no sound here.
package net.minecraft.world.level.block;

public enum SoundType { METAL }
