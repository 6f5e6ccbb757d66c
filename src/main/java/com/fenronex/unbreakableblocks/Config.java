/*
 * Defines the mod's config spec with one string entry, the registry name of the item that acts as
 * the wand, and caches its parsed ResourceLocation. wandItemId parses the value lazily on its
 * first call, and ConfigReloader re-parses it whenever a config event reaches the mod bus, so
 * callers read the cache instead of parsing again.
 */
package com.fenronex.unbreakableblocks;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final String DEFAULT_WAND_ITEM = "minecraft:stick";

    public static final ModConfigSpec.ConfigValue<String> WAND_ITEM_ID = BUILDER
            .comment("Item registry name used as the unbreakable wand (default: minecraft:stick)")
            .define("wand_item", DEFAULT_WAND_ITEM);

    /**
     * Built only after every define call on BUILDER, so the wand entry is part of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    // Cached parsed wand item
    private static ResourceLocation cachedWandItem;

    public static ResourceLocation wandItemId() {
        if (cachedWandItem == null) {
            cachedWandItem = parse(WAND_ITEM_ID.get());
        }
        return cachedWandItem;
    }

    private static ResourceLocation parse(String raw) {
        ResourceLocation parsed = ResourceLocation.tryParse(raw);
        // An unparseable entry, such as one containing spaces or uppercase letters, falls back to
        // minecraft:stick instead of returning null.
        return parsed != null ? parsed : ResourceLocation.parse(DEFAULT_WAND_ITEM);
    }

    @EventBusSubscriber(modid = UnbreakableBlocks.MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class ConfigReloader {

        @SubscribeEvent
        public static void onConfigReload(ModConfigEvent event) {
            // The event type is not checked, so the cache is refreshed on loading and reloading
            // alike.
            cachedWandItem = parse(WAND_ITEM_ID.get());
        }
    }
}
