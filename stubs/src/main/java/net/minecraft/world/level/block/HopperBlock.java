// Stand-in for Minecraft's Hopper block, a container with a block entity.
package net.minecraft.world.level.block;

public class HopperBlock extends BaseEntityBlock {
    public HopperBlock(Properties properties) {
        super(properties);
    }
}
