// Stand-in for Minecraft 1.21.1, not the real one. Values by id, numbered from 0 in order of registration.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final List<ResourceLocation> keys   = new ArrayList<>();
    private final List<T>                values = new ArrayList<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        keys.add(id);
        values.add(value);
        return value;
    }

    /**
     * Gives null for a value that was never registered, unlike Minecraft's defaulted registries
     * such as items and blocks, which give their default key.
     */
    public ResourceLocation getKey(T value)     { return values.contains(value) ? keys.get(values.indexOf(value)) : null; }
    public T byId(int id)                       { return id >= 0 && id < size() ? values.get(id) : null; }
    public int size()                           { return values.size(); }
    public List<ResourceLocation> keySet()      { return keys; }
}
