// Stand-in for Minecraft 1.21.1, not the real one: {"items": [ids]} tests the item id; no list, any item.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record ItemPredicate(List<ResourceLocation> items) {

    public static final Codec<ItemPredicate> CODEC = json -> {
        JsonArray items = json.getAsJsonObject().getAsJsonArray("items");
        return new ItemPredicate(items == null ? List.of()
                : items.asList().stream().map(item -> ResourceLocation.parse(item.getAsString())).toList());
    };

    public boolean test(ItemStack stack) {
        return items.isEmpty() || items.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }
}
