// Stand-in for Minecraft's registry: ids mapped to values, both ways.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/**
 * Maps ids to values and values, by identity, back to ids; re-registering an id overwrites it,
 * where Minecraft throws.
 */
public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    @Nullable
    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return this;
    }
}
