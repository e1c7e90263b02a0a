// Stand-in for Minecraft 1.21.1, not the real one: the registries themselves, not their keys.
package net.minecraft.core.registries;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class Registries {

    public static final Registry<ResourceLocation>    CUSTOM_STAT  = BuiltInRegistries.CUSTOM_STAT;
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPE = BuiltInRegistries.TRIGGER_TYPES;

    private Registries() {}
}
