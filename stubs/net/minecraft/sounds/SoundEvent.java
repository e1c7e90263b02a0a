// Stand-in for Minecraft 1.21.1, not the real one: there is no sound. A sound a level can play.
package net.minecraft.sounds;

public interface SoundEvent {}
