// Stand-in for Minecraft's PressurePlate block.
package net.minecraft.world.level.block;

public class PressurePlateBlock extends Block {
    public PressurePlateBlock(Properties properties) {
        super(properties);
    }
}
