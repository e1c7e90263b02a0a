// Stand-in for Minecraft 1.21.1, not the real one. The game's registries.
package net.minecraft.core.registries;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

/**
 * Only these four registries exist here; the real class has many more.
 */
public final class BuiltInRegistries {

    public static final Registry<Item>                ITEM          = new Registry<>();
    public static final Registry<Block>               BLOCK         = new Registry<>();
    public static final Registry<ResourceLocation>    CUSTOM_STAT   = new Registry<>();
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = new Registry<>();

    static {
        Items.bootstrap(); // vanilla items first: minecraft:air is id 0
    }

    private BuiltInRegistries() {}
}
