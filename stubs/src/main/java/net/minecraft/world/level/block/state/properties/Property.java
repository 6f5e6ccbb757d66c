// Stand-in for Minecraft's block state property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values) {
        this.name = name;
        this.values = List.of(values);
    }

    public String getName() {
        return name;
    }

    /**
     * Lowercases toString here, where Minecraft's subclasses name their own values.
     */
    public String getName(T value) {
        return value.toString().toLowerCase(Locale.ROOT);
    }

    public Optional<T> getValue(String name) {
        return values.stream().filter(value -> getName(value).equals(name)).findFirst();
    }
}
