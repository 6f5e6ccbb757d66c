// Stand-in for Minecraft's holder lookups, the types that block entity saving takes.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
    }
}
