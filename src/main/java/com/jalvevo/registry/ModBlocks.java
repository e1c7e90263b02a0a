/*
 * Declares the mod's two unbreakable machine blocks in a deferred block register keyed to the mod
 * id. The register only creates them once register hooks it onto the mod event bus.
 */
package com.jalvevo.registry;

import com.jalvevo.JalveVoMod;
import com.jalvevo.block.DoubleOrNothingBlock;
import com.jalvevo.block.JalveVoBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    /**
     * Entries are namespaced by the mod id and exist only after this register is attached to the
     * mod event bus.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(JalveVoMod.MODID);

    // Metal-sounding machines, unbreakable via -1.0F hardness and with a
    // 3,600,000 blast resistance.
    public static final DeferredBlock<JalveVoBlock> GACHA_MACHINE = BLOCKS.registerBlock(
            "gacha_machine",
            JalveVoBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(-1.0F, 3_600_000.0F)
                    .sound(SoundType.METAL)
    );

    /**
     * Same unbreakable metal properties as the gacha machine. Only the map colour differs.
     */
    public static final DeferredBlock<DoubleOrNothingBlock> DOUBLE_OR_NOTHING_MACHINE = BLOCKS.registerBlock(
            "double_or_nothing_machine",
            DoubleOrNothingBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GREEN)
                    .strength(-1.0F, 3_600_000.0F)
                    .sound(SoundType.METAL)
    );

    private ModBlocks() {}

    /**
     * Must run while the mod's event bus is being set up, before registry events fire, or neither
     * block is created.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
