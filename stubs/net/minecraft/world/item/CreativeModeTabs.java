// Stand-in for Minecraft 1.21.1, not the real one. The creative tabs the mod fills, known by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {

    public static final ResourceLocation INGREDIENTS       = ResourceLocation.withDefaultNamespace("ingredients");
    public static final ResourceLocation FUNCTIONAL_BLOCKS = ResourceLocation.withDefaultNamespace("functional_blocks");

    private CreativeModeTabs() {}
}
