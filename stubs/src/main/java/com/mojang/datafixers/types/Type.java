// Stand-in for Mojang's data fixer type; nothing here fixes data.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
