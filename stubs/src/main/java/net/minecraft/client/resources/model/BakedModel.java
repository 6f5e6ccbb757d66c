// Stand-in for Minecraft's baked block model: the state it was baked for.
package net.minecraft.client.resources.model;

import net.minecraft.world.level.block.state.BlockState;

public record BakedModel(BlockState state) {
}
