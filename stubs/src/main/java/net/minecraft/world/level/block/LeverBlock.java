// Stand-in for Minecraft's Lever block.
package net.minecraft.world.level.block;

public class LeverBlock extends Block {
    public LeverBlock(Properties properties) {
        super(properties);
    }
}
