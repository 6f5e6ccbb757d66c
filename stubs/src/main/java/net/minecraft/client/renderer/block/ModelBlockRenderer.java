// Stand-in for Minecraft's model block renderer: records each model it is asked to draw, and draws nothing.
package net.minecraft.client.renderer.block;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    private final List<String> drawn;

    ModelBlockRenderer(List<String> drawn) {
        this.drawn = drawn;
    }

    public static void enableCaching() {
    }

    public static void clearCache() {
    }

    public void tesselateBlock(BlockAndTintGetter level, BakedModel model, BlockState state, BlockPos pos,
                               PoseStack poseStack, VertexConsumer consumer, boolean checkSides, RandomSource random,
                               long seed, int packedOverlay) {
        // Only records the model's state and position; Minecraft's tesselates the model's quads
        // into the consumer.
        drawn.add("tesselateBlock " + model.state() + " at " + pos);
    }
}
