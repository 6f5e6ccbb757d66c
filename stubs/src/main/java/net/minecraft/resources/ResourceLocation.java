// Stand-in for Minecraft's resource location: a namespace and a path.
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

/**
 * Unqualified ids such as "stone" become minecraft:stone; bad characters give null or throw.
 */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String id) {
        ResourceLocation location = tryParse(id);
        if (location == null) {
            throw new IllegalArgumentException("Non [a-z0-9/_.-] character in location: " + id);
        }
        return location;
    }

    @Nullable
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        boolean valid = namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9/_.-]+");
        return valid ? new ResourceLocation(namespace, path) : null;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
