// Stand-in for Minecraft 1.21.1, not the real one. The particles the mod sends.
package net.minecraft.core.particles;

public enum ParticleTypes implements ParticleOptions {
    CRIT, SMOKE, LARGE_SMOKE, ELECTRIC_SPARK, HAPPY_VILLAGER, ANGRY_VILLAGER, TOTEM_OF_UNDYING, FIREWORK, END_ROD, FLASH
}
