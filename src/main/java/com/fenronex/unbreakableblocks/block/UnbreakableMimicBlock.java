/*
 * Block that draws nothing itself and takes its shapes from a BlockState stored in its block
 * entity. The shape overrides all call getMimickedState. When a valid state is stored they
 * delegate to that state at the same position. Otherwise they return a slightly inset box, or the
 * superclass shape for the visual and support shapes. Mining progress is always zero, and fluids
 * cannot replace it, so the block holds its place. Its look comes from the client block entity
 * renderer.
 */
package com.fenronex.unbreakableblocks.block;

import com.mojang.serialization.MapCodec;
import com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class UnbreakableMimicBlock extends BaseEntityBlock {

    /**
     * One pixel in from every face, 14/16 of a block on each axis, so an empty mimic is still
     * targetable and solid.
     */
    private static final VoxelShape EMPTY_MIMIC_SHAPE = Block.box(1, 1, 1, 15, 15, 15);

    public UnbreakableMimicBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // INVISIBLE keeps the chunk mesher from drawing this block;
        // UnbreakableMimicBlockEntityRenderer draws the mimicked model instead.
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) {
        // Skylight passes down through the block no matter what it mimics.
        return true;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new UnbreakableMimicBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker: the block entity only holds data.
        return null;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockState mimic = getMimickedState(level, pos);
        // The mimicked state is asked for its shape at this block's own position and level, so
        // shapes that depend on neighbours follow this block's surroundings.
        return mimic != null ? mimic.getShape(level, pos, context) : EMPTY_MIMIC_SHAPE;
    }

    @Override
    public boolean useShapeForLightOcclusion(BlockState state) {
        // Makes lighting use the occlusion shape, which below follows the mimicked state.
        return true;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockState mimic = getMimickedState(level, pos);
        return mimic != null ? mimic.getCollisionShape(level, pos, context) : EMPTY_MIMIC_SHAPE;
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state, BlockGetter level, BlockPos pos) {
        BlockState mimic = getMimickedState(level, pos);
        return mimic != null ? mimic.getOcclusionShape(level, pos) : EMPTY_MIMIC_SHAPE;
    }

    @Override
    public VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        BlockState mimic = getMimickedState(level, pos);
        return mimic != null ? mimic.getInteractionShape(level, pos) : EMPTY_MIMIC_SHAPE;
    }

    @Override
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Zero progress per tick means mining never advances, whatever the tool.
        return 0.0F;
    }

    @Override
    public boolean canBeReplaced(BlockState state, Fluid fluid) {
        // Fluids cannot flow into or wash away the block.
        return false;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placement always yields the plain default state; which block is mimicked lives only in
        // the block entity.
        return defaultBlockState();
    }

    /** Reads the mimicked state; returns null if there is none or it is itself a mimic block. */
    @Nullable
    public static BlockState getMimickedState(BlockGetter level, BlockPos pos) {
        // A missing or foreign block entity at pos yields null, so callers fall back to their
        // defaults.
        if (level.getBlockEntity(pos) instanceof UnbreakableMimicBlockEntity mimic) {
            BlockState stored = mimic.getMimickedState();
            // Refusing a stored mimic block prevents endless recursion: that state's getShape
            // would call this method at the same pos again and get the same state back.
            if (stored != null && !(stored.getBlock() instanceof UnbreakableMimicBlock)) {
                return stored;
            }
        }
        return null;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockState mimic = getMimickedState(level, pos);
        // The fallback here is the superclass visual shape, not EMPTY_MIMIC_SHAPE.
        return mimic != null ? mimic.getVisualShape(level, pos, context) : super.getVisualShape(state, level, pos, context);
    }

    @Override
    public VoxelShape getBlockSupportShape(BlockState state, BlockGetter level, BlockPos pos) {
        BlockState mimic = getMimickedState(level, pos);
        return mimic != null ? mimic.getBlockSupportShape(level, pos) : super.getBlockSupportShape(state, level, pos);
    }
}
