// Stand-in for Minecraft's block access used while drawing.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
