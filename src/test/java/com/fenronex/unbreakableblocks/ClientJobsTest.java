/*
 * Starts the mod once for the class as a client would, then checks three things: the registry
 * entries and config screen it sets up, that a wand click on a server level gives a client level
 * the same stored state and that saving and loading keep it, and what the registered renderer asks
 * the block dispatcher to draw. The tests share the static container and the Minecraft singleton.
 * Each test replaces the singleton's level. The render test reads the singleton dispatcher's
 * `drawn` list, which is never cleared, so its exact match holds only while no other test in the
 * same run draws through that dispatcher.
 */
package com.fenronex.unbreakableblocks;

import static com.fenronex.unbreakableblocks.Game.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity;
import com.fenronex.unbreakableblocks.registry.ModRegistry;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1, 10 and 11: loading on a client, the stored state saved and synced, the renderer and the config screen. */
class ClientJobsTest {
    /**
     * Kept from start so the first test can look up the config screen extension on the same
     * container that loading produced.
     */
    private static ModContainer container;
    /**
     * The tests expect updates sent from a server level to reach whichever ClientLevel is assigned
     * to this singleton's level field.
     */
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeAll
    static void start() throws Exception {
        // No config file is written under this directory, so the sneaking stick click below relies
        // on the stick being the wand here.
        container = Game.start(Path.of("target"));
    }

    @Test
    void loadingRegistersTheMimicAndTheConfigScreen() {
        // One id names the block, its item and its block entity type; assertSame checks that the
        // registries hand back the very objects the mod holds.
        ResourceLocation id = ResourceLocation.parse("unbreakableblocks:unbreakable_mimic");
        assertSame(ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get(), BuiltInRegistries.BLOCK.get(id));
        // The cast fails the test with a ClassCastException if the item registered under this id
        // is not a BlockItem.
        assertSame(ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get(), ((BlockItem) BuiltInRegistries.ITEM.get(id)).getBlock());
        assertSame(ModRegistry.UNBREAKABLE_MIMIC_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id));

        // orElseThrow fails the test when the mod registered no screen factory; the parent screen
        // passed is null.
        ConfigurationScreen screen = (ConfigurationScreen) container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow().createScreen(container, null);
        assertSame(container, screen.mod);
    }

    @Test
    void storedStateIsSyncedToClientsAndSavedAndLoaded() {
        // A fresh client level, assigned to the game as well, so an entity seen at POS can only
        // have arrived by the sync from this click.
        ClientLevel client = minecraft.level = new ClientLevel();
        Level server = new Level(false);
        // Only the upper half of a door is placed. The player below is creative and sneaking,
        // because a door clicked without sneaking only gets a warning.
        BlockState upper = Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
        server.setBlock(POS, upper, Block.UPDATE_ALL);
        NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(server, Game.player(server, true, true), new ItemStack(Items.STICK), POS));
        assertEquals(upper, ((UnbreakableMimicBlockEntity) client.getBlockEntity(POS)).getMimickedState());

        UnbreakableMimicBlockEntity loaded = new UnbreakableMimicBlockEntity(POS, Game.mimic());
        // A round trip: the server entity's saved tag is loaded into a new entity, so the stored
        // state must come back through the MimickedState key alone.
        loaded.loadWithComponents(server.getBlockEntity(POS).saveWithoutMetadata(server.registryAccess()), server.registryAccess());
        assertEquals(upper, loaded.getMimickedState());
    }

    @Test
    void rendererRegisteredAtSetupDrawsTheStoredState() {
        minecraft.level = new ClientLevel();
        // createEntityRenderers builds one renderer from each registered provider. The mod's
        // provider must have been registered while Game.start set up the client; otherwise get
        // returns null and the render call fails.
        @SuppressWarnings("unchecked")
        BlockEntityRenderer<UnbreakableMimicBlockEntity> renderer = (BlockEntityRenderer<UnbreakableMimicBlockEntity>)
                BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(
                        minecraft.getBlockRenderer())).get(ModRegistry.UNBREAKABLE_MIMIC_BE.get());
        BlockState stone = Blocks.STONE.defaultBlockState();
        BlockState lever = Blocks.LEVER.defaultBlockState();
        // The expected list shows this powered button drawn 0.015625 lower (one sixty-fourth of a
        // block), while the unpowered lever gets no offset.
        BlockState button = Blocks.STONE_BUTTON.defaultBlockState().setValue(ButtonBlock.POWERED, true);
        BlockState glass = Blocks.WHITE_STAINED_GLASS.defaultBlockState();
        // Collects every buffer type the renderer asks for. The lambda returns null, which works
        // here only because nothing downstream writes vertices.
        List<RenderType> buffers = new ArrayList<>();
        // null comes first: a mimic with nothing stored must draw nothing and ask for no buffer.
        // That is why five states give only four drawn lines.
        for (BlockState stored : new BlockState[] {null, stone, lever, button, glass}) {
            UnbreakableMimicBlockEntity mimic = new UnbreakableMimicBlockEntity(POS, Game.mimic());
            if (stored != null) {
                mimic.setMimickedState(stored);
            }
            renderer.render(mimic, 0.0F, new PoseStack(), type -> {
                buffers.add(type);
                return null;
            }, 0xF000F0, 0);
        }

        // Stone and glass are expected to go through the model renderer at the block position; the
        // lever and the button go through renderSingleBlock with the pose offset.
        assertEquals(List.of("tesselateBlock " + stone + " at " + POS,
                "renderSingleBlock " + lever + " offset [0.0, 0.0, 0.0]",
                "renderSingleBlock " + button + " offset [0.0, -0.015625, 0.0]",
                "tesselateBlock " + glass + " at " + POS), minecraft.getBlockRenderer().drawn);
        // Only two buffers are requested, one for each tesselated state, in the layer named by the
        // block's chunk render type: solid for stone and translucent for glass.
        assertEquals(List.of(RenderType.solid(), RenderType.translucent()), buffers);
    }
}
