// Stand-in for Minecraft's registry access, handed to block entity saving and loading.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
}
