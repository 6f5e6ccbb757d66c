// Stand-in for Minecraft's TrapDoor block.
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(Properties properties) {
        super(properties);
    }
}
