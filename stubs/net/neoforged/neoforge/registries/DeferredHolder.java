// Stand-in for NeoForge 21.1, not the real one. A registry entry, bound when its DeferredRegister registers.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {

    final ResourceLocation id;
    Object                 value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
        return (T) value;
    }
}
