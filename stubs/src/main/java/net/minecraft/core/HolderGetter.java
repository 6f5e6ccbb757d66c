// Stand-in for Minecraft's holder getter, the type that block state reading takes.
package net.minecraft.core;

public interface HolderGetter<T> {
}
