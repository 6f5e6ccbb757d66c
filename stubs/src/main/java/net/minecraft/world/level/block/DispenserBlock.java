// Stand-in for Minecraft's Dispenser block, a container with a block entity.
package net.minecraft.world.level.block;

public class DispenserBlock extends BaseEntityBlock {
    public DispenserBlock(Properties properties) {
        super(properties);
    }
}
