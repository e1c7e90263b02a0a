/*
 * Declares the currency item and one placeable block item for each machine in a deferred item
 * register keyed to the mod id. The block items point at ModBlocks' deferred holders, so both
 * registers have to be attached to the mod event bus.
 */
package com.jalvevo.registry;

import com.jalvevo.JalveVoMod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /**
     * Each block item below reuses its block's registry name, which keeps the item and block ids
     * paired.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(JalveVoMod.MODID);

    /**
     * The currency item.
     */
    public static final DeferredItem<Item> GACHA_TOKEN = ITEMS.registerSimpleItem(
            "gacha_token",
            new Item.Properties()
    );

    /**
     * BlockItem that places the gacha machine; the inventory form of the GACHA_MACHINE block.
     */
    public static final DeferredItem<BlockItem> GACHA_MACHINE_ITEM = ITEMS.registerSimpleBlockItem(
            "gacha_machine",
            ModBlocks.GACHA_MACHINE
    );

    /**
     * BlockItem that places the Double-or-Nothing machine.
     */
    public static final DeferredItem<BlockItem> DOUBLE_OR_NOTHING_ITEM = ITEMS.registerSimpleBlockItem(
            "double_or_nothing_machine",
            ModBlocks.DOUBLE_OR_NOTHING_MACHINE
    );

    private ModItems() {}

    /**
     * Attaches the item register to the mod event bus. The block items also need
     * ModBlocks.register to have run on the same bus.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
