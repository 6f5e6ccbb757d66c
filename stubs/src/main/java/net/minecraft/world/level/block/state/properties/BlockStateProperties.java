// Stand-in for Minecraft's shared block state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Plain Property here, where Minecraft uses EnumProperty and BooleanProperty subclasses.
 */
public class BlockStateProperties {
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half", DoubleBlockHalf.values());
    public static final Property<Half> HALF = new Property<>("half", Half.values());
    public static final Property<Boolean> POWERED = new Property<>("powered", true, false);
    public static final Property<Direction> HORIZONTAL_FACING =
            new Property<>("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
