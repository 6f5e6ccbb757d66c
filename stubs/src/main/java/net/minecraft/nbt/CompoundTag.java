// Stand-in for Minecraft's compound tag: named values held in memory.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps strings and booleans as plain Java objects, while Minecraft's compound stores each as a
 * tag.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
