// Stand-in for Minecraft's level access that block events carry.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
