/*
 * Mod entry point that the loader builds with the mod event bus. It wires the registries onto that
 * bus and sets up the wand event handlers. It then registers Config.SPEC as a COMMON config, whose
 * load and reload events are what ConfigReloader listens for.
 */
package com.fenronex.unbreakableblocks;

import com.mojang.logging.LogUtils;
import com.fenronex.unbreakableblocks.event.WandEvents;
import com.fenronex.unbreakableblocks.registry.ModRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(UnbreakableBlocks.MODID)
public class UnbreakableBlocks {

    public static final String MODID = "unbreakableblocks";
    public static final Logger LOGGER = LogUtils.getLogger();

    public UnbreakableBlocks(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        ModRegistry.register(modEventBus);
        WandEvents.register();

        // COMMON type means this config loads on both client and server sides.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Nothing needed here right now
    }
}
