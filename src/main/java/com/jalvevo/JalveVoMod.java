package com.jalvevo;

import com.jalvevo.block.DoubleOrNothingBlock;
import com.jalvevo.gacha.PendingReveals;
import com.jalvevo.gamble.PendingGambles;
import com.jalvevo.registry.ModBlocks;
import com.jalvevo.registry.ModItems;
import com.jalvevo.registry.ModStats;
import com.jalvevo.registry.ModTriggers;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

/**
 * JalveVoMod — "Gacha Machine", a Minecraft capsule-toy vending machine
 * built on NeoForge for Minecraft 1.21.1.
 *
 * Spend a Gacha Token to pull random items out of the catalogue. Three tiers
 * of roll:
 *
 * <ul>
 *   <li>NORMAL  (94%) &rarr; 1 random item</li>
 *   <li>TRIPLE  (5%)  &rarr; 3 random items</li>
 *   <li>JACKPOT (1%)  &rarr; 10 random items</li>
 * </ul>
 *
 * The catalogue is dynamic — every registered item from every mod (anything
 * with a non-empty default {@code ItemStack}) can drop.
 */
@Mod(JalveVoMod.MODID)
public class JalveVoMod {

    public static final String  MODID  = "jalvevo";
    public static final Logger  LOGGER = LogUtils.getLogger();

    public JalveVoMod(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModStats.register(modEventBus);
        ModTriggers.register(modEventBus);

        modEventBus.addListener(this::addCreativeTabContents);

        // Gacha reveal listeners on the GAME bus.
        NeoForge.EVENT_BUS.addListener(PendingReveals::onServerTick);
        NeoForge.EVENT_BUS.addListener(PendingReveals::onServerStopping);

        // Double Or Nothing listeners.
        NeoForge.EVENT_BUS.addListener(PendingGambles::onServerTick);
        NeoForge.EVENT_BUS.addListener(PendingGambles::onServerStopping);
        NeoForge.EVENT_BUS.addListener(DoubleOrNothingBlock::onSneakRightClick);

        LOGGER.info("Gacha Machine loading (Minecraft 1.21.1 / NeoForge 21.1.x)");
    }

    /**
     * Put the gacha token, the machine block and the Double Or Nothing block
     * into the matching creative tabs.
     */
    private void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.GACHA_TOKEN);
        } else if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ModItems.GACHA_MACHINE_ITEM);
            event.accept(ModItems.DOUBLE_OR_NOTHING_ITEM);
        }
    }
}
