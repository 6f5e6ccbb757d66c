/*
 * Registers one unbreakable mimic block, plus its block item and block entity type, through three
 * deferred registers keyed by the mod id. The holders exist once the class loads, but their
 * suppliers run only after register attaches the registers to the mod event bus, so calling get()
 * earlier fails. The item and block entity suppliers call get() on the block holder, relying on
 * blocks being registered before items and block entity types.
 */
package com.fenronex.unbreakableblocks.registry;

import com.fenronex.unbreakableblocks.UnbreakableBlocks;
import com.fenronex.unbreakableblocks.block.UnbreakableMimicBlock;
import com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Centralized registration of all mod content: blocks, items and block entity types.
 */
public final class ModRegistry {
    private ModRegistry() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.createBlocks(UnbreakableBlocks.MODID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.createItems(UnbreakableBlocks.MODID);

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, UnbreakableBlocks.MODID);

    /**
     * A hardness of -1 stops the block from being mined, the huge resistance stops explosions, and
     * noLootTable means it drops nothing.
     */
    public static final DeferredHolder<Block, UnbreakableMimicBlock> UNBREAKABLE_MIMIC_BLOCK =
            BLOCKS.register("unbreakable_mimic", () ->
                    new UnbreakableMimicBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.STONE)
                            .strength(-1.0f, 3_600_000.0f)
                            .noLootTable()
                            .lightLevel(state -> 0)));

    public static final DeferredHolder<Item, BlockItem> UNBREAKABLE_MIMIC_BLOCK_ITEM =
            ITEMS.register("unbreakable_mimic", () ->
                    new BlockItem(UNBREAKABLE_MIMIC_BLOCK.get(), new Item.Properties()));

    /**
     * Ties the entity type to the mimic block only; build(null) passes no data fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>,
            BlockEntityType<UnbreakableMimicBlockEntity>> UNBREAKABLE_MIMIC_BE =
            BLOCK_ENTITIES.register("unbreakable_mimic", () ->
                    BlockEntityType.Builder.of(UnbreakableMimicBlockEntity::new,
                            UNBREAKABLE_MIMIC_BLOCK.get()).build(null));

    /**
     * Call once with the mod event bus during mod construction, or none of the holders above ever
     * resolve.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
    }
}
