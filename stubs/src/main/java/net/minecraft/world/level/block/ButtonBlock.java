// Stand-in for Minecraft's button: facing a direction, powered while pressed.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Defaults unpowered and north-facing, lacking Minecraft's attach-face property.
 */
public class ButtonBlock extends Block {
    public static final Property<Boolean> POWERED = BlockStateProperties.POWERED;
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public ButtonBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(POWERED, false).setValue(FACING, Direction.NORTH));
    }
}
