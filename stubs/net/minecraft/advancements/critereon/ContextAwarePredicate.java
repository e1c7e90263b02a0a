// Stand-in for Minecraft 1.21.1, not the real one: entity conditions are kept, never evaluated.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;

public record ContextAwarePredicate(JsonElement conditions) {}
