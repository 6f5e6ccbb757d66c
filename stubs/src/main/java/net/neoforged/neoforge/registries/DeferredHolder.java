// Stand-in for NeoForge's deferred holder: bound to its value when its registry's event fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    /**
     * The value is handed in here, while NeoForge's holder looks itself up in its registry.
     */
    @SuppressWarnings("unchecked")
    void bind(R value) {
        this.value = (T) value;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + id);
        }
        return value;
    }
}
