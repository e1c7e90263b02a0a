// Stand-in for Minecraft 1.21.1, not the real one: air and a few vanilla items, registered first.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {

    public static final Item AIR           = register("air", new Item.Properties());
    public static final Item DIAMOND       = register("diamond", new Item.Properties());
    public static final Item ENDER_PEARL   = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().stacksTo(1));

    private Items() {}

    /** Loading this class registers the items above. */
    public static void bootstrap() {}

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(properties));
    }
}
