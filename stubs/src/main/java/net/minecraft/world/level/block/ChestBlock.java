// Stand-in for Minecraft's Chest block, a container with a block entity.
package net.minecraft.world.level.block;

public class ChestBlock extends BaseEntityBlock {
    public ChestBlock(Properties properties) {
        super(properties);
    }
}
