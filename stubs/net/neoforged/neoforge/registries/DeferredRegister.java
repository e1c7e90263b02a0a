// Stand-in for NeoForge 21.1, not the real one: register(bus) makes and registers each entry at once, in order.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {

    private final Registry<T>                            registry;
    private final String                                 namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<?>> entries = new LinkedHashMap<>();

    DeferredRegister(Registry<T> registry, String namespace) {
        this.registry  = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace)   { return new Items(namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return add(new DeferredHolder<>(id(name)), supplier);
    }

    <H extends DeferredHolder<T, ?>> H add(H holder, Supplier<?> supplier) {
        // Takes entries after register(bus), and also repeated names, where NeoForge throws in
        // both cases.
        entries.put(holder, supplier);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        entries.forEach((holder, supplier) -> {
            if (holder.value == null) holder.value = registry.register(holder.id, (T) supplier.get());
        });
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        public DeferredItem<Item> registerSimpleItem(String name, Item.Properties properties) {
            return add(new DeferredItem<>(id(name)), () -> new Item(properties));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
            return add(new DeferredItem<>(id(name)), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }

    public static class Blocks extends DeferredRegister<Block> {
        Blocks(String namespace) {
            super(BuiltInRegistries.BLOCK, namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> func,
                                                                BlockBehaviour.Properties properties) {
            return add(new DeferredBlock<>(id(name)), () -> func.apply(properties));
        }
    }

    ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(namespace, name);
    }
}
