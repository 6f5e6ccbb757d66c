package com.fenronex.unbreakableblocks.util;

import com.fenronex.unbreakableblocks.Config;
import com.fenronex.unbreakableblocks.block.UnbreakableMimicBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Single source of truth for how an arbitrary world block is considered "unbreakable".
 *
 * <p>Unbreakability is determined by two independent checks, OR-ed together:
 * <ol>
 *   <li>The block is a {@link UnbreakableMimicBlock}.</li>
 *   <li>A {@link BlockEntity} exists at the position AND its persistent data contains {@code
 *       BE_FLAG} set to true.</li>
 * </ol>
 */
public final class UnbreakableHelper {
    /** Persistent-data key that marks a block entity as unbreakable. */
    private static final String BE_FLAG = "unbreakableblocktag_unbreakable";

    private UnbreakableHelper() {}

    /**
     * Whether the given stack is of the item configured as the wand.
     */
    public static boolean isConfiguredWand(ItemStack stack) {
        // An empty stack is never the wand, whatever the configuration names.
        if (stack.isEmpty()) {
            return false;
        }
        ResourceLocation wandId = Config.wandItemId();
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return key.equals(wandId);
    }

    /** Whether the given world position holds a block this mod considers unbreakable. */
    public static boolean isBlockUnbreakable(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // The mimic block is checked first because it needs no block entity lookup.
        if (state.getBlock() instanceof UnbreakableMimicBlock) {
            return true;
        }
        BlockEntity be = level.getBlockEntity(pos);
        // A block without a block entity can only be unbreakable by being a mimic block.
        return be != null && isBlockEntityFlagged(be);
    }

    /** Read the flag from a block entity's persistent data. */
    public static boolean isBlockEntityFlagged(BlockEntity be) {
        // A missing key reads as false, so block entities start out breakable.
        return be.getPersistentData().getBoolean(BE_FLAG);
    }

    /** Toggle the flag and return the new state. Always marks the block entity changed and syncs if in a level. */
    public static boolean toggleBlockEntityFlag(BlockEntity be) {
        boolean newFlagged = !isBlockEntityFlagged(be);
        setBlockEntityFlag(be, newFlagged);
        return newFlagged;
    }

    public static void setBlockEntityFlag(BlockEntity be, boolean flagged) {
        // setChanged marks the entity dirty so the flag is saved with the chunk.
        be.getPersistentData().putBoolean(BE_FLAG, flagged);
        be.setChanged();
        // A block entity not yet placed in a level only stores the flag. Old and new state are the
        // same because only entity data changed, not the block state.
        if (be.getLevel() != null) {
            be.getLevel().sendBlockUpdated(be.getBlockPos(),
                    be.getBlockState(), be.getBlockState(), Block.UPDATE_ALL);
        }
    }
}
