// Stand-in for Minecraft's block render dispatcher: records what it is asked to draw, and draws nothing.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public final List<String> drawn = new ArrayList<>();
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer(drawn);

    public BakedModel getBlockModel(BlockState state) {
        return new BakedModel(state);
    }

    public ModelBlockRenderer getModelRenderer() {
        return modelRenderer;
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource,
                                  int packedLight, int packedOverlay) {
        // Only records a line; Minecraft's renders the block's model into the buffers.
        drawn.add("renderSingleBlock " + state + " offset " + Arrays.toString(poseStack.translation()));
    }
}
