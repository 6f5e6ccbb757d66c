// Example beside the stand-in: starts the mods on the class path as a client would, then mimics, protects, draws and restores stone.
package example;

import java.nio.file.Path;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, Path.of(""));
        Minecraft minecraft = Minecraft.getInstance();
        // Minecraft's ClientLevel cannot be built without arguments, but this one can, so a bare
        // client-side level is made and shown by the client.
        ClientLevel client = minecraft.level = new ClientLevel();
        Level server = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        server.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        System.out.println("placed: server " + server.getBlockState(pos) + ", client " + client.getBlockState(pos));

        ItemStack wand = new ItemStack(Items.STICK);
        EVENT_BUS.post(new UseItemOnBlockEvent(server, new Player(server, true), wand, pos));
        System.out.println("wand click: server " + server.getBlockState(pos) + ", client " + client.getBlockState(pos));

        Player survival = new Player(server, false);
        System.out.println("survival break: left-click cancelled "
                + EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(survival, pos)).isCanceled()
                + ", break cancelled " + EVENT_BUS.post(new BlockEvent.BreakEvent(server, pos)).isCanceled()
                + ", block " + server.getBlockState(pos));

        BlockEntity mimic = client.getBlockEntity(pos);
        @SuppressWarnings("unchecked")
        BlockEntityRenderer<BlockEntity> renderer = (BlockEntityRenderer<BlockEntity>) BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(minecraft.getBlockRenderer())).get(mimic.getType());
        renderer.render(mimic, 0.0F, new PoseStack(), type -> null, 0xF000F0, 0);
        System.out.println("client renderer: " + minecraft.getBlockRenderer().drawn);

        EVENT_BUS.post(new UseItemOnBlockEvent(server, new Player(server, true), wand, pos));
        System.out.println("wand click again: server " + server.getBlockState(pos) + ", client " + client.getBlockState(pos));
    }
}
