// Stand-in for Minecraft 1.21.1, not the real one. The custom stat type: one stat per id.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {

    public static final Stats CUSTOM = new Stats();

    public record Stat(ResourceLocation id) {}

    public Stat get(ResourceLocation id) {
        return new Stat(id);
    }
}
