// Stand-in for Minecraft 1.21.1, not the real one. A namespaced id, {@code namespace:path}.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {

    /**
     * There is no character check here; the real class throws on an invalid namespace or path.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public static ResourceLocation parse(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 1 ? withDefaultNamespace(id) : new ResourceLocation(parts[0], parts[1]);
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
