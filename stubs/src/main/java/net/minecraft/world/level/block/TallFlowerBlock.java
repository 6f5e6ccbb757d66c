// Stand-in for Minecraft's tall flower, a two-block-tall plant.
package net.minecraft.world.level.block;

public class TallFlowerBlock extends DoublePlantBlock {
    public TallFlowerBlock(Properties properties) {
        super(properties);
    }
}
