// Stand-in for Mojang's map codec type; nothing here encodes.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
