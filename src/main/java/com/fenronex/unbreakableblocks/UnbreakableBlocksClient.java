package com.fenronex.unbreakableblocks;

import com.fenronex.unbreakableblocks.client.renderer.UnbreakableMimicBlockEntityRenderer;
import com.fenronex.unbreakableblocks.registry.ModRegistry;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntityType;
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

    /**
     * Lets the mod list open the built-in configuration screen for this mod's registered configs.
     */
    public UnbreakableBlocksClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Registration is queued with enqueueWork so it runs on the main thread after the parallel
        // setup phase. The cast narrows the registry value to the mimic block entity type that the
        // renderer expects.
        event.enqueueWork(() -> BlockEntityRenderers.register(
                (BlockEntityType<com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity>) ModRegistry.UNBREAKABLE_MIMIC_BE.get(),
                UnbreakableMimicBlockEntityRenderer::new));
    }
}
