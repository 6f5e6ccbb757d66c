/*
 * Client-only entry point for the same mod id. The constructor hooks the config screen into the
 * mod list. The client setup listener binds the mimic block entity type to its renderer, so mimic
 * blocks are drawn by that renderer instead of by chunk meshes.
 */
package com.fenronex.unbreakableblocks;

import com.fenronex.unbreakableblocks.client.renderer.UnbreakableMimicBlockEntityRenderer;
import com.fenronex.unbreakableblocks.registry.ModRegistry;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = UnbreakableBlocks.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = UnbreakableBlocks.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class UnbreakableBlocksClient {

    public UnbreakableBlocksClient(ModContainer container) {
        // ConfigurationScreen::new builds a generic editing screen from the mod's registered
        // config specs, so no custom screen class is needed.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * Runs during client setup rather than in the constructor, because
     * ModRegistry.UNBREAKABLE_MIMIC_BE.get() only resolves once registration has finished.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Registration is queued with enqueueWork so it runs on the main thread after the parallel
        // setup phase.
        event.enqueueWork(() -> BlockEntityRenderers.register(
                ModRegistry.UNBREAKABLE_MIMIC_BE.get(),
                UnbreakableMimicBlockEntityRenderer::new));
    }
}
