// Stand-in for Minecraft's block behaviour: the overridable shape, light and breaking defaults of a full cube.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Defaults to full-cube shapes, no light, and breaking speed from destroy time.
 */
public abstract class BlockBehaviour {
    private static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);
    private static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.lightEmission.applyAsInt(state);
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return BLOCK;
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    protected boolean useShapeForLightOcclusion(BlockState state) {
        return false;
    }

    protected VoxelShape getOcclusionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return getShape(state, level, pos, CollisionContext.empty());
    }

    protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return EMPTY;
    }

    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getCollisionShape(state, level, pos, context);
    }

    protected VoxelShape getBlockSupportShape(BlockState state, BlockGetter level, BlockPos pos) {
        return getCollisionShape(state, level, pos, CollisionContext.empty());
    }

    /**
     * Ignores player and tool, unlike Minecraft: stone's 1.5 gives 1/1.5/30, about 0.022; zero
     * gives infinity.
     */
    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return properties.destroyTime < 0 ? 0.0F : 1.0F / properties.destroyTime / 30;
    }

    /**
     * Only air is replaceable, where Minecraft reads a replaceable property.
     */
    protected boolean canBeReplaced(BlockState state, Fluid fluid) {
        return state.isAir();
    }

    public static class Properties {
        float destroyTime;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Map colour, loot table and explosion resistance are all discarded.
         */
        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties noLootTable() {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
