package com.fenronex.unbreakableblocks.event;

import com.fenronex.unbreakableblocks.block.UnbreakableMimicBlock;
import com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity;
import com.fenronex.unbreakableblocks.registry.ModRegistry;
import com.fenronex.unbreakableblocks.util.UnbreakableHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class WandEvents {

    /**
     * Registers the wand event handler with the NeoForge event bus.
     * This sets up event handling for the wand.
     */
    public static void register() {
        // An instance is registered because the @SubscribeEvent handlers here are instance
        // methods. Registering the class would only pick up static handlers.
        NeoForge.EVENT_BUS.register(new WandEvents());
    }

    /**
     * Checks if a block state represents an interactive block that may perform actions.
     *
     * @param state The block state to check
     * @return true if the block is interactive, false otherwise
     */
    private boolean isInteractiveBlock(BlockState state) {
        Block block = state.getBlock();
        // These blocks react to right-click, so using the wand on them is held back until the
        // player sneaks.
        return block instanceof ChestBlock || block instanceof DoorBlock ||
                block instanceof TrapDoorBlock || block instanceof FenceGateBlock ||
                block instanceof ButtonBlock || block instanceof LeverBlock ||
                block instanceof PressurePlateBlock || block instanceof HopperBlock ||
                block instanceof DispenserBlock;
    }

    /**
     * Sends a warning message to the player about interactive block behavior.
     *
     * @param player The player to warn
     * @param state The block state that may trigger interaction
     */
    private void warnPlayer(Player player, BlockState state) {
        String blockName = state.getBlock().getName().getString();

        Component warning = Component.literal("This ")
                .withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))
                .append(Component.literal(blockName).withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
                .append(Component.literal(" may interact when using the wand!")
                        .withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE)))
                .append(Component.literal(" Sneak while using the wand to prevent this.")
                        .withStyle(Style.EMPTY.withColor(ChatFormatting.GRAY)));

        player.sendSystemMessage(warning);
    }

    /**
     * Checks if a block state represents a block that occupies two vertical spaces.
     *
     * @param state The block state to check
     * @return true if the block is double-height, false otherwise
     */
    private boolean isDoubleHeightBlock(BlockState state) {
        Block block = state.getBlock();
        // Doors are also interactive blocks, so a door reaches the double-height handling only
        // when the player is sneaking.
        return block instanceof DoorBlock || block instanceof DoublePlantBlock ||
                block instanceof TallGrassBlock;
    }


    /**
     * Handles mimicking double-height blocks.
     * When mimicking tall plant or tall grass, the wand will mimic both the bottom and top parts simultaneously.
     * And similarly when mimicking a door, the wand will mimic both the bottom and top parts simultaneously.
     *
     * @param level The world
     * @param pos The position of the block that was clicked
     * @param blockState The block state of the block that was clicked
     */
    private void handleDoubleHeightBlockMimic(Level level, BlockPos pos, BlockState blockState) {
        // Stays null when no other half can be located; the clicked block is then mimicked alone.
        BlockPos otherHalfPos = null;

        if (blockState.getBlock() instanceof DoorBlock) {
            DoubleBlockHalf half = blockState.getValue(DoorBlock.HALF);
            // Doors always carry HALF, so no property check is needed before reading it.
            otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        } else if (blockState.getBlock() instanceof TallFlowerBlock) {
            if (blockState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                DoubleBlockHalf half = blockState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            }
        } else if (blockState.getBlock() instanceof DoublePlantBlock) {
            if (blockState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                DoubleBlockHalf half = blockState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            } else if (blockState.hasProperty(BlockStateProperties.HALF)) {
                Half half = blockState.getValue(BlockStateProperties.HALF);
                otherHalfPos = half == Half.BOTTOM ? pos.above() : pos.below();
            } else {
                // Check above and below to generically find the other half
                BlockState above = level.getBlockState(pos.above());
                BlockState below = level.getBlockState(pos.below());

                // If the same block sits both above and below, as in a column of identical plants,
                // the one above is chosen.
                if (above.getBlock() == blockState.getBlock()) {
                    otherHalfPos = pos.above();
                } else if (below.getBlock() == blockState.getBlock()) {
                    otherHalfPos = pos.below();
                }
            }
        } else if (blockState.getBlock() instanceof TallGrassBlock) {
            if (blockState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                DoubleBlockHalf half = blockState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            } else if (blockState.hasProperty(BlockStateProperties.HALF)) {
                Half half = blockState.getValue(BlockStateProperties.HALF);
                otherHalfPos = half == Half.BOTTOM ? pos.above() : pos.below();
            } else {
                BlockState above = level.getBlockState(pos.above());
                BlockState below = level.getBlockState(pos.below());

                if (above.getBlock() == blockState.getBlock()) {
                    otherHalfPos = pos.above();
                } else if (below.getBlock() == blockState.getBlock()) {
                    otherHalfPos = pos.below();
                }
            }
        }

        if (otherHalfPos == null) {
            // UPDATE_ALL both notifies neighbours and sends the change to clients.
            BlockState mimicState = ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get().defaultBlockState();

            // setBlock creates a fresh block entity, so the mimicked state can only be stored
            // after it. The later sendBlockUpdated pushes that stored state to clients, and
            // skipping it would leave clients showing a blank mimic.
            level.setBlock(pos, mimicState, Block.UPDATE_ALL);
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof UnbreakableMimicBlockEntity mimic) {
                mimic.setMimickedState(blockState);
            }
            // This must stay after setMimickedState; sending earlier would sync an empty block
            // entity.
            level.sendBlockUpdated(pos, mimicState, mimicState, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, mimicState.getBlock());
            return;
        }

        // The other half is captured before either position is replaced, because the neighbour
        // update from swapping one half of a door or tall plant can turn the remaining half into
        // air, and reading it afterwards could lose its state.
        BlockState otherHalfState = level.getBlockState(otherHalfPos);

        // Verify this is a valid double-height block in the same orientation/type
        boolean isValidOtherHalf = false;

        if (blockState.getBlock() instanceof DoorBlock) {
            if (otherHalfState.getBlock() == blockState.getBlock()) {
                isValidOtherHalf = otherHalfState.hasProperty(DoorBlock.HALF) &&
                        otherHalfState.getValue(DoorBlock.HALF) != blockState.getValue(DoorBlock.HALF);
            }
        } else if (blockState.getBlock() instanceof DoublePlantBlock) {
            if (otherHalfState.getBlock() == blockState.getBlock()) {
                isValidOtherHalf = otherHalfState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF) &&
                        otherHalfState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) != blockState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                if (!isValidOtherHalf) {
                    if (otherHalfState.hasProperty(BlockStateProperties.HALF) && blockState.hasProperty(BlockStateProperties.HALF)) {
                        isValidOtherHalf = otherHalfState.getValue(BlockStateProperties.HALF) != blockState.getValue(BlockStateProperties.HALF);
                    } else {
                        isValidOtherHalf = otherHalfState.getBlock() == blockState.getBlock();
                    }
                }
            }
        } else if (blockState.getBlock() instanceof TallFlowerBlock || blockState.getBlock() instanceof TallGrassBlock) {
            if (otherHalfState.getBlock() == blockState.getBlock()) {
                isValidOtherHalf = otherHalfState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF) &&
                        otherHalfState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) != blockState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                // Tall grass accepts any same-block neighbour as its other half, even without a
                // half property to compare.
                if (blockState.getBlock() instanceof TallGrassBlock && !isValidOtherHalf) {
                    isValidOtherHalf = otherHalfState.getBlock() == blockState.getBlock();
                }
            }
        }

        // Both halves become mimics, and each remembers its own half's state. That lets a later
        // restore put back a lower and an upper half rather than two copies of the clicked one.
        if (isValidOtherHalf) {
            BlockState mimicState = ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get().defaultBlockState();

            // The known-shape flag keeps the other half from being destroyed, with drops, before
            // it is replaced below.
            level.setBlock(pos, mimicState, Block.UPDATE_ALL | Block.UPDATE_KNOWN_SHAPE);
            BlockEntity clickedBE = level.getBlockEntity(pos);
            if (clickedBE instanceof UnbreakableMimicBlockEntity mimic) {
                mimic.setMimickedState(blockState);
            }

            level.setBlock(otherHalfPos, mimicState, Block.UPDATE_ALL);
            BlockEntity otherBE = level.getBlockEntity(otherHalfPos);
            if (otherBE instanceof UnbreakableMimicBlockEntity mimic) {
                mimic.setMimickedState(otherHalfState);
            }

            level.sendBlockUpdated(pos, mimicState, mimicState, Block.UPDATE_ALL);
            // Both positions are resynced after both block entities hold their states, so clients
            // never see one half already mimicked and the other still empty.
            level.sendBlockUpdated(otherHalfPos, mimicState, mimicState, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, mimicState.getBlock());
            level.updateNeighborsAt(otherHalfPos, mimicState.getBlock());
        } else {
            // Fallback: single block mimic
            BlockState mimicState = ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get().defaultBlockState();
            level.setBlock(pos, mimicState, Block.UPDATE_ALL);
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof UnbreakableMimicBlockEntity mimic) {
                mimic.setMimickedState(blockState);
            }
            level.sendBlockUpdated(pos, mimicState, mimicState, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, mimicState.getBlock());
        }
    }

    /**
     * Restores a double-height block to its mimicked state.
     * When the clicked block is a part of a double-height block, this method will restore both parts
     * to their original state simultaneously.
     *
     * @param level The world
     * @param pos The position of the block that was clicked
     * @param mimickedState The original block state to restore
     */
    private void restoreDoubleHeightBlock(Level level, BlockPos pos, BlockState mimickedState) {
        BlockPos otherHalfPos = null;

        if (mimickedState.getBlock() instanceof DoorBlock) {
            DoubleBlockHalf half = mimickedState.getValue(DoorBlock.HALF);
            otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        } else if (mimickedState.getBlock() instanceof DoublePlantBlock) {
            if (mimickedState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                DoubleBlockHalf half = mimickedState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            } else if (mimickedState.hasProperty(BlockStateProperties.HALF)) {
                Half half = mimickedState.getValue(BlockStateProperties.HALF);
                otherHalfPos = half == Half.BOTTOM ? pos.above() : pos.below();
            }
        } else if (mimickedState.getBlock() instanceof TallFlowerBlock) {
            // Tall flowers usually use DOUBLE_BLOCK_HALF
            if (mimickedState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                DoubleBlockHalf half = mimickedState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
                otherHalfPos = half == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            }
        } else if (mimickedState.getBlock() instanceof TallGrassBlock) {
            // Check above and below positions to find the other half
            BlockState above = level.getBlockState(pos.above());
            BlockState below = level.getBlockState(pos.below());

            if (above.getBlock() == mimickedState.getBlock()) {
                otherHalfPos = pos.above();
            } else if (below.getBlock() == mimickedState.getBlock()) {
                otherHalfPos = pos.below();
            }
        }

        // Restore clicked position
        level.setBlock(pos, mimickedState, Block.UPDATE_ALL);

        // If we found the other half, check if it's also a mimic block and restore it
        if (otherHalfPos != null) {
            BlockState otherHalfState = level.getBlockState(otherHalfPos);
            // Only a mimic block at the other position is restored. Anything else found there,
            // including air, is left untouched.
            if (otherHalfState.getBlock() instanceof UnbreakableMimicBlock) {
                BlockEntity otherBE = level.getBlockEntity(otherHalfPos);
                // A mimic that holds no stored state is left as it is instead of being cleared.
                if (otherBE instanceof UnbreakableMimicBlockEntity otherMimic &&
                    otherMimic.hasMimickedState()) {
                    BlockState otherMimickedState = otherMimic.getMimickedState();
                    // Restore the other half with its mimicked state
                    level.setBlock(otherHalfPos, otherMimickedState, Block.UPDATE_ALL);
                }
            }
        }
    }

    /**
     * Handles the block usage event while a wand is in hand.
     * This method processes the following:
     * - Warns the player about interactive blocks (doors, chests, etc.) unless sneaking
     * - Restores unbreakable mimic blocks to their mimicked state, or removes them if they mimic nothing
     * - Converts normal blocks to unbreakable mimic blocks
     * - Toggles the unbreakable flag on block entities
     * - Converts double-height blocks (doors, tall plants, etc.) as a whole
     *
     * @param event The block usage event
     */
    @SubscribeEvent
    public void onUseItemOnBlock(UseItemOnBlockEvent event) {
        // All world changes happen on the server only. The client-side event is left alone.
        if (event.getLevel().isClientSide()) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack held = event.getItemStack();

        // The event may carry no player. Such uses are ignored and left to normal handling.
        if (player == null) {
            return;
        }

        // Only creative-mode players can use the wand; for everyone else the item behaves
        // normally.
        if (!player.isCreative()) {
            return;
        }

        if (!UnbreakableHelper.isConfiguredWand(held)) {
            return;
        }

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);

        // Check if clicking on air
        if (state.isAir()) {
            // Cancelling with SUCCESS stops the normal item and block use from running after this
            // handler.
            event.setCanceled(true);
            event.setCancellationResult(ItemInteractionResult.SUCCESS);
            return;
        }

        // Check if block is interactive and player isn't sneaking
        if (isInteractiveBlock(state) && !player.isShiftKeyDown()) {
            warnPlayer(player, state);
            event.setCanceled(true);
            event.setCancellationResult(ItemInteractionResult.SUCCESS);
            return;
        }

        // Check if this is already an unbreakable mimic block
        if (state.getBlock() instanceof UnbreakableMimicBlock) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof UnbreakableMimicBlockEntity mimic && mimic.hasMimickedState()) {
                // Restore the block it was modeled after
                BlockState mimickedState = mimic.getMimickedState();
                if (isDoubleHeightBlock(mimickedState)) {
                    restoreDoubleHeightBlock(level, pos, mimickedState);
                } else {
                    level.setBlock(pos, mimickedState, Block.UPDATE_ALL);
                }
            } else {
                // This mimic block wasn't modeled after anything, remove it
                level.removeBlock(pos, false);

                // Notify player that the block has been removed
                Component message = Component.literal("This unbreakable block wasn't mimicking anything and has been removed.")
                        .withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW));
                player.sendSystemMessage(message);
            }
            event.setCanceled(true);
            event.setCancellationResult(ItemInteractionResult.SUCCESS);
            return;
        }

        // Check if block entity should be marked/unmarked
        BlockEntity be = level.getBlockEntity(pos);
        // Any block with a block entity, such as a chest, hopper or dispenser reached by sneaking,
        // is flagged in place instead of being replaced, so its contents stay. A second click
        // toggles the flag back.
        if (be != null) {
            UnbreakableHelper.toggleBlockEntityFlag(be);
            event.setCanceled(true);
            event.setCancellationResult(ItemInteractionResult.SUCCESS);
            return;
        }

        // Convert to UnbreakableMimicBlock
        // Doors only get here while sneaking, because they also count as interactive blocks.
        if (isDoubleHeightBlock(state)) {
            handleDoubleHeightBlockMimic(level, pos, state);
            event.setCanceled(true);
            event.setCancellationResult(ItemInteractionResult.SUCCESS);
            return;
        }

        BlockState newState = ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get().defaultBlockState();
        level.setBlock(pos, newState, Block.UPDATE_ALL);

        // Set mimicked state
        BlockEntity placedBe = level.getBlockEntity(pos);
        // The client resync happens only when the placed block entity is a mimic; otherwise only
        // setBlock's own update is sent.
        if (placedBe instanceof UnbreakableMimicBlockEntity mimic) {
            mimic.setMimickedState(state);

            level.sendBlockUpdated(pos, newState, newState, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, newState.getBlock());
        }

        event.setCanceled(true);
        event.setCancellationResult(ItemInteractionResult.SUCCESS);
    }

    /**
     * Prevents left-clicking (breaking) unbreakable blocks.
     *
     * @param event The left-click block event
     */
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Cancelling on the server stops the attack from starting a break there. Digging speed is
        // handled separately in onBreakSpeed.
        if (event.getLevel().isClientSide()) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        if (UnbreakableHelper.isBlockUnbreakable(level, pos)) {
            event.setCanceled(true);
        }
    }

    /**
     * Prevents breaking unbreakable blocks.
     *
     * @param event The block break event
     */
    @SubscribeEvent
    public void onBreakAttempt(BlockEvent.BreakEvent event) {
        // The break event's level is assumed to be a Level; any other LevelAccessor would fail
        // this cast.
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();

        if (UnbreakableHelper.isBlockUnbreakable(level, pos)) {
            event.setCanceled(true);
        }
    }

    /**
     * Prevents breaking unbreakable blocks when a player is digging.
     *
     * @param event The player break speed event
     */
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Level level = event.getEntity().level();
        // The position may be absent when break speed is queried without a target block. The speed
        // is then left unchanged.
        BlockPos pos = event.getPosition().orElse(null);

        if (pos == null) return;

        if (UnbreakableHelper.isBlockUnbreakable(level, pos)) {
            // Speed 0 means digging never progresses. There is no side check here, so client-side
            // crack progress stops as well as the server's.
            event.setNewSpeed(0f);
        }
    }

}
