// Stand-in for Minecraft's vanilla blocks: the few that the world, the example and the tests place.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers blocks under default-namespace ids such as minecraft:air; only stone sets a destroy
 * time, the rest keep zero.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F)));
    public static final Block CHEST = register("chest", new ChestBlock(Properties.of()));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.of()));
    public static final Block LEVER = register("lever", new LeverBlock(Properties.of()));
    public static final Block STONE_BUTTON = register("stone_button", new ButtonBlock(Properties.of()));
    public static final Block SUNFLOWER = register("sunflower", new TallFlowerBlock(Properties.of()));
    public static final Block WHITE_STAINED_GLASS = register("white_stained_glass", new Block(Properties.of()));
    public static final Block SHORT_GRASS = register("short_grass", new TallGrassBlock(Properties.of()));

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(id), block);
    }
}
