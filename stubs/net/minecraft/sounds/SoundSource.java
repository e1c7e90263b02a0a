// Stand-in for Minecraft 1.21.1, not the real one. The volume slider of a sound.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS }
