// Stand-in for Minecraft 1.21.1, not the real one. A particle a level can send; nothing renders it here.
package net.minecraft.core.particles;

public interface ParticleOptions {}
