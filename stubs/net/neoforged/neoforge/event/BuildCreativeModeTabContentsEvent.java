// Stand-in for NeoForge 21.1, not the real one. Mod-bus event that fills one creative tab.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {

    private final ResourceLocation tabKey;
    private final List<ItemStack>  entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceLocation getTabKey()               { return tabKey; }
    public List<ItemStack> getParentEntries()         { return entries; }
    /**
     * Appends an item even if it is already listed, whereas NeoForge throws on the same stack
     * added twice.
     */
    public void accept(Supplier<? extends Item> item) { entries.add(new ItemStack(item.get())); }
}
