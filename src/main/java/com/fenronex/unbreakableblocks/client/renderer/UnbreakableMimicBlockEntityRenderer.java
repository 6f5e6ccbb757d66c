/*
 * Draws the model of the BlockState stored in a mimic block entity every frame. The pose is pushed
 * and popped around the drawing. Fence gates, buttons, pressure plates, levers and trapdoors go
 * through renderSingleBlock with the light value supplied by the block entity dispatcher. Powered
 * buttons are first shifted down slightly. Every other state is tesselated against the client
 * level, with the chunk render type and world lighting of its position. Any exception thrown while
 * drawing is caught and printed, so a bad model skips only this entity for the frame.
 */
package com.fenronex.unbreakableblocks.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;

public class UnbreakableMimicBlockEntityRenderer implements BlockEntityRenderer<UnbreakableMimicBlockEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public UnbreakableMimicBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(UnbreakableMimicBlockEntity blockEntity, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockState mimicState = blockEntity.getMimickedState();
        // Nothing is stored yet, so nothing is drawn; the block itself is INVISIBLE.
        if (mimicState == null) {
            return;
        }

        BlockPos pos = blockEntity.getBlockPos();
        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();
        ClientLevel level = Minecraft.getInstance().level;
        // No client level exists yet, so there is no world to take lighting or randomness from.
        if (level == null) {
            return;
        }

        // Popped in the finally block, so transforms such as the button offset never leak to later
        // block entities, even when drawing throws.
        poseStack.pushPose();
        try {
            // Handle special blocks with custom rendering
            if (this.isSpecialBlock(mimicState)) {
                this.renderSpecialBlock(blockRenderer, mimicState, pos, poseStack, bufferSource, packedLight, packedOverlay, level);
            } else {
                // Normal block rendering for all other blocks
                BakedModel model = blockRenderer.getBlockModel(mimicState);
                // Turns on the model renderer's light cache for this tesselation; clearCache after
                // it drops the cached values before the next call.
                ModelBlockRenderer.enableCaching();

                // Passing false for side checking draws every face, even ones a neighbour would
                // hide. The seed comes from the state at pos, so random model variants match what
                // the real block would show there.
                blockRenderer.getModelRenderer().tesselateBlock(
                        level, model, mimicState, pos, poseStack,
                        bufferSource.getBuffer(ItemBlockRenderTypes.getChunkRenderType(mimicState)),
                        false, level.random,
                        mimicState.getSeed(pos), packedOverlay
                );
                ModelBlockRenderer.clearCache();
            }
        } catch (Exception e) {
            // Caught and printed instead of thrown, so one failing model does not stop the rest of
            // the frame.
            e.printStackTrace();
        } finally {
            poseStack.popPose();
        }
    }

    private boolean isSpecialBlock(BlockState state) {
        // Only states of these five block types take the renderSingleBlock path; anything else is
        // tesselated in the world.
        return state.getBlock() instanceof FenceGateBlock ||
                state.getBlock() instanceof ButtonBlock ||
                state.getBlock() instanceof PressurePlateBlock ||
                state.getBlock() instanceof LeverBlock ||
                state.getBlock() instanceof TrapDoorBlock;
    }

    private void renderSpecialBlock(BlockRenderDispatcher blockRenderer, BlockState mimicState, BlockPos pos,
                                    PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                    BlockAndTintGetter level) {
        getRenderTypeForSpecialBlock(mimicState);

        // renderSingleBlock lights the model with packedLight for the whole block rather than
        // sampling neighbours.
        if (mimicState.getBlock() instanceof FenceGateBlock) {
            // Fence gate rendering
            blockRenderer.renderSingleBlock(mimicState, poseStack, bufferSource, packedLight, packedOverlay);
        } else if (mimicState.getBlock() instanceof ButtonBlock) {
            // Button rendering with special positioning
            this.renderButton(blockRenderer, mimicState, pos, poseStack, bufferSource, packedLight, packedOverlay, level);
        } else if (mimicState.getBlock() instanceof PressurePlateBlock) {
            // Pressure plate rendering
            blockRenderer.renderSingleBlock(mimicState, poseStack, bufferSource, packedLight, packedOverlay);
        } else if (mimicState.getBlock() instanceof LeverBlock) {
            // Lever rendering
            blockRenderer.renderSingleBlock(mimicState, poseStack, bufferSource, packedLight, packedOverlay);
        } else if (mimicState.getBlock() instanceof TrapDoorBlock) {
            // Trapdoor rendering
            blockRenderer.renderSingleBlock(mimicState, poseStack, bufferSource, packedLight, packedOverlay);
        }
    }

    private void renderButton(BlockRenderDispatcher blockRenderer, BlockState mimicState, BlockPos pos,
                              PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                              BlockAndTintGetter level) {
        // Safe to read without a check, because renderSpecialBlock only calls this for ButtonBlock
        // states, which have POWERED.
        boolean powered = mimicState.getValue(ButtonBlock.POWERED);
        Direction facing = mimicState.getValue(ButtonBlock.FACING);

        // Apply button-specific transformations
        if (powered) {
            // Push button down when powered
            poseStack.translate(0, -0.015625, 0);
        }

        // Render using the block model with proper positioning
        blockRenderer.renderSingleBlock(mimicState, poseStack, bufferSource, packedLight, packedOverlay);
    }

    private RenderType getRenderTypeForSpecialBlock(BlockState state) {
        if (state.getBlock() instanceof FenceGateBlock) {
            return RenderType.cutout(); // FENCE_GATE RenderType
        } else if (state.getBlock() instanceof ButtonBlock) {
            return RenderType.cutout(); // BUTTON RenderType
        } else if (state.getBlock() instanceof PressurePlateBlock) {
            return RenderType.cutout(); // PRESSURE_PLATE RenderType
        } else if (state.getBlock() instanceof LeverBlock) {
            return RenderType.cutout(); // LEVER RenderType
        } else if (state.getBlock() instanceof TrapDoorBlock) {
            return RenderType.cutout(); // TRAPDOOR RenderType
        }
        return RenderType.solid(); // Default for other blocks
    }
}
