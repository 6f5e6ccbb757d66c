// Stand-in for Minecraft's vanilla items: the few that the wand config names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item STICK = register("stick");
    public static final Item BLAZE_ROD = register("blaze_rod");

    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
    }
}
