// Stand-in for NeoForge 21.1, not the real one: the inventory never fills up.
package net.neoforged.neoforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {

    private ItemHandlerHelper() {}

    public static void giveItemToPlayer(Player player, ItemStack stack) {
        // Unlike NeoForge, which drops what doesn't fit, nothing is dropped here.
        player.inventory.add(stack);
    }
}
