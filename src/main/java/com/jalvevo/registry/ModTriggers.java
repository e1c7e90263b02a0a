/*
 * Registers the mod's gacha roll advancement trigger type in the trigger type registry under the
 * mod id. The trigger becomes referenceable by advancements once register attaches the deferred
 * register to the mod event bus.
 */
package com.jalvevo.registry;

import com.jalvevo.JalveVoMod;
import com.jalvevo.advancement.GachaRollTrigger;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the {@link CriterionTrigger} types that advancements can reference.
 */
public final class ModTriggers {

    /**
     * Uses the vanilla trigger-type registry key, so entries are registered as standard criterion
     * triggers.
     */
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS =
            DeferredRegister.create(Registries.TRIGGER_TYPE, JalveVoMod.MODID);

    /**
     * Trigger for gacha rolls.
     */
    public static final DeferredHolder<CriterionTrigger<?>, GachaRollTrigger> GACHA_ROLL =
            TRIGGERS.register("gacha_roll", GachaRollTrigger::new);

    private ModTriggers() {}

    /**
     * Needs to be called on the mod event bus during setup, or the trigger type is never
     * registered.
     */
    public static void register(IEventBus modEventBus) {
        TRIGGERS.register(modEventBus);
    }
}
