// Stand-in for Minecraft's block placement context; nothing here places blocks from items.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
