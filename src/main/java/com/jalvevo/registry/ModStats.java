package com.jalvevo.registry;

import com.jalvevo.JalveVoMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Custom stats for gacha machines.
 *
 * <p>Resource location: {@code jalvevo:gacha_rolls}.
 */
public final class ModStats {

    /**
     * Each value is the stat's own id; Stats.CUSTOM turns it into a countable Stat.
     */
    public static final DeferredRegister<ResourceLocation> CUSTOM_STATS =
            DeferredRegister.create(Registries.CUSTOM_STAT, JalveVoMod.MODID);

    /** Counts a player's gacha rolls. */
    public static final DeferredHolder<ResourceLocation, ResourceLocation> GACHA_ROLLS =
            CUSTOM_STATS.register("gacha_rolls",
                    () -> ResourceLocation.fromNamespaceAndPath(JalveVoMod.MODID, "gacha_rolls"));

    private ModStats() {}

    public static void register(IEventBus modEventBus) {
        CUSTOM_STATS.register(modEventBus);
    }

    /**
     * Returns the server-side value of the {@code gacha_rolls} stat for this player,
     * read from the player's stats container.
     */
    public static int getRollCount(ServerPlayer player) {
        // Server-side only; a player who has never rolled reads 0. GACHA_ROLLS.get() fails if
        // called before registration has run.
        return player.getStats().getValue(Stats.CUSTOM.get(GACHA_ROLLS.get()));
    }
}
