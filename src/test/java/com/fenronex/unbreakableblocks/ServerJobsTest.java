/*
 * Drives the mod's handlers through the NeoForge bus on a server-side level and checks the blocks,
 * stored states, messages and cancellations that result. JUnit makes a new instance for each test,
 * so each test gets its own level, creative builder and creative sneaker; the mod itself is
 * started once for the class. The helpers place blocks with UPDATE_ALL, post a use event with a
 * fresh stack, read the state a mimic stores, and collect six shapes of a state in a fixed order.
 * The tests cover mimicking and restoring, clicks that must be ignored, chest flags, door
 * warnings, two-block-high blocks, break protection, shapes and the mimic block's own properties.
 */
package com.fenronex.unbreakableblocks;

import static com.fenronex.unbreakableblocks.Game.POS;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.fenronex.unbreakableblocks.block.UnbreakableMimicBlock;
import com.fenronex.unbreakableblocks.block.entity.UnbreakableMimicBlockEntity;
import com.fenronex.unbreakableblocks.registry.ModRegistry;
import com.fenronex.unbreakableblocks.util.UnbreakableHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Style;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 2 to 8: the wand's clicks on a server level, protection, and the mimic block's behaviour. */
class ServerJobsTest {
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    private final Level level = new Level(false);
    private final Player builder = Game.player(level, true, false);
    private final Player sneaker = Game.player(level, true, true);

    @BeforeAll
    static void start() throws Exception {
        // The container is not kept; these tests need only the handlers that loading registers on
        // the game bus.
        Game.start(Path.of("target"));
    }

    private BlockState place(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
        return state;
    }

    private UseItemOnBlockEvent click(Player player, Item item, BlockPos pos) {
        // post returns the same event, so callers can read its cancellation and result.
        return EVENT_BUS.post(new UseItemOnBlockEvent(level, player, new ItemStack(item), pos));
    }

    private BlockState stored(BlockPos pos) {
        // Throws a ClassCastException or a NullPointerException when no mimic entity is at that
        // position.
        return ((UnbreakableMimicBlockEntity) level.getBlockEntity(pos)).getMimickedState();
    }

    /**
     * Sets the stored state directly, without the wand, and returns the mimic's default state so
     * that shapes() queries it at POS, where this entity sits.
     */
    private BlockState mimicStoring(BlockState state) {
        place(POS, Game.mimic());
        ((UnbreakableMimicBlockEntity) level.getBlockEntity(POS)).setMimickedState(state);
        return Game.mimic();
    }

    private List<VoxelShape> shapes(BlockState state) {
        CollisionContext context = CollisionContext.empty();
        // The order is collision, outline, interaction, occlusion, visual and support; the inset
        // check below compares only the first four.
        return List.of(state.getCollisionShape(level, POS, context), state.getShape(level, POS, context),
                state.getInteractionShape(level, POS), state.getOcclusionShape(level, POS),
                state.getVisualShape(level, POS, context), state.getBlockSupportShape(level, POS));
    }

    @Test
    void creativeWandClickMimicsTheBlock() {
        place(POS, STONE);
        UseItemOnBlockEvent event = click(builder, Items.STICK, POS);

        assertEquals(Game.mimic(), level.getBlockState(POS));
        assertEquals(STONE, stored(POS));
        assertTrue(event.isCanceled());
        assertEquals(ItemInteractionResult.SUCCESS, event.getCancellationResult());
    }

    @Test
    void otherUsesAreLeftAloneAndAirIsSwallowed() {
        place(POS, STONE);
        // A client-side level with the same stone, to show that the handler leaves client levels
        // alone.
        Level client = new Level(true);
        client.setBlock(POS, STONE, 0);
        // A survival player, the blaze rod (which is not the wand with this directory) and a null
        // player must each leave the event uncancelled.
        assertFalse(click(Game.player(level, false, false), Items.STICK, POS).isCanceled());
        assertFalse(click(builder, Items.BLAZE_ROD, POS).isCanceled());
        assertFalse(click(null, Items.STICK, POS).isCanceled());
        assertFalse(EVENT_BUS.post(new UseItemOnBlockEvent(client, builder, new ItemStack(Items.STICK), POS)).isCanceled());
        assertEquals(STONE, level.getBlockState(POS));
        assertEquals(STONE, client.getBlockState(POS));

        // Nothing was placed above POS, yet a wand click on that empty position is still cancelled
        // with SUCCESS.
        UseItemOnBlockEvent onAir = click(builder, Items.STICK, POS.above());
        assertTrue(onAir.isCanceled());
        assertEquals(ItemInteractionResult.SUCCESS, onAir.getCancellationResult());
    }

    @Test
    void wandRestoresMimicAndRemovesEmptyOne() {
        place(POS, STONE);
        // The first click turns the stone into a mimic storing it; the second puts the stored
        // stone back.
        click(builder, Items.STICK, POS);
        click(builder, Items.STICK, POS);
        assertEquals(STONE, level.getBlockState(POS));

        // A mimic placed directly stores nothing, so the wand removes it, leaving air.
        place(POS, Game.mimic());
        click(builder, Items.STICK, POS);
        assertTrue(level.getBlockState(POS).isAir());
        // Checks only the style of the first message this fresh builder got in the test.
        assertEquals(Style.EMPTY.withColor(ChatFormatting.YELLOW), builder.messages.get(0).getStyle());
    }

    @Test
    void sneakingWandTogglesChestFlagInPlace() {
        BlockState chest = place(POS, Blocks.CHEST.defaultBlockState());
        // Sneaking on a chest leaves its state as it was and flags its block entity; the second
        // click below clears the flag again.
        click(sneaker, Items.STICK, POS);
        assertEquals(chest, level.getBlockState(POS));
        assertTrue(UnbreakableHelper.isBlockEntityFlagged(level.getBlockEntity(POS)));

        click(sneaker, Items.STICK, POS);
        assertFalse(UnbreakableHelper.isBlockEntityFlagged(level.getBlockEntity(POS)));
    }

    @Test
    void wandOnDoorWithoutSneakingOnlyWarns() {
        BlockState door = place(POS, Blocks.OAK_DOOR.defaultBlockState());
        click(builder, Items.STICK, POS);

        assertEquals(door, level.getBlockState(POS));
        // The warning names the block, here Oak Door, and the state stays untouched.
        assertEquals("This Oak Door may interact when using the wand! Sneak while using the wand to prevent this.",
                builder.messages.get(0).getString());
    }

    @Test
    void doubleHeightHalvesAreMimickedAndRestoredTogether() {
        // Both blocks have the DOUBLE_BLOCK_HALF property; each pass overwrites the same two
        // positions.
        for (Block block : List.of(Blocks.OAK_DOOR, Blocks.SUNFLOWER)) {
            BlockState lower = place(POS, block.defaultBlockState());
            BlockState upper = place(POS.above(), lower.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
            // Clicking only the upper half is expected to mimic both halves, each storing its own
            // state.
            click(sneaker, Items.STICK, POS.above());
            assertEquals(List.of(lower, upper), List.of(stored(POS), stored(POS.above())));

            // Clicking the lower mimic restores both halves together.
            click(sneaker, Items.STICK, POS);
            assertEquals(List.of(lower, upper), List.of(level.getBlockState(POS), level.getBlockState(POS.above())));
        }
        // Short grass is one block high, so only its own position becomes a mimic. It sits apart
        // from POS so that the loop's blocks are not in the way.
        BlockPos grass = new BlockPos(5, 64, 5);
        place(grass, Blocks.SHORT_GRASS.defaultBlockState());
        click(sneaker, Items.STICK, grass);
        assertEquals(Game.mimic(), level.getBlockState(grass));
        assertTrue(level.getBlockState(grass.above()).isAir());
    }

    @Test
    void mimicsAndFlaggedBlockEntitiesCannotBeBroken() {
        // The plain stone at (5, 64, 5) is the control: it is neither mimicked nor flagged.
        BlockPos stone = new BlockPos(5, 64, 5);
        BlockPos chest = new BlockPos(9, 64, 9);
        place(POS, STONE);
        place(stone, STONE);
        place(chest, Blocks.CHEST.defaultBlockState());
        click(builder, Items.STICK, POS);
        click(sneaker, Items.STICK, chest);

        Player miner = Game.player(level, false, false);
        for (BlockPos pos : List.of(POS, chest, stone)) {
            // != compares references. This works only because the list holds the very stone
            // object; a newly built equal BlockPos would count as protected.
            boolean protect = pos != stone;
            assertEquals(protect, EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(miner, pos)).isCanceled());
            assertEquals(protect, EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos)).isCanceled());
            // Protected positions get a break speed of 0; the control keeps the 1.0 that was
            // passed in.
            assertEquals(protect ? 0.0F : 1.0F, EVENT_BUS.post(new PlayerEvent.BreakSpeed(miner, 1.0F, pos)).getNewSpeed());
        }
    }

    @Test
    void mimicShapesFollowTheStoredStateOrTheInsetCube() {
        // The left argument is evaluated first, while plain stone is at POS; mimicStoring then
        // replaces it, so a mimic storing stone must match stone's six shapes.
        assertEquals(shapes(place(POS, STONE)), shapes(mimicStoring(STONE)));
        // Block.box works in sixteenths of a block, so this cube is inset by one sixteenth on
        // every side.
        VoxelShape inset = Block.box(1, 1, 1, 15, 15, 15);
        // A mimic storing nothing and a mimic storing another mimic both fall back to the inset
        // cube for the first four shapes.
        for (BlockState stored : new BlockState[] {null, Game.mimic()}) {
            assertEquals(List.of(inset, inset, inset, inset), shapes(mimicStoring(stored)).subList(0, 4));
        }
    }

    @Test
    void mimicNeverBreaksNorYieldsToFluidAndRendersInvisibly() {
        UnbreakableMimicBlock block = ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get();
        BlockState mimic = mimicStoring(STONE);

        // A null player is passed, and the mimic must still report no destroy progress.
        assertEquals(0.0F, block.getDestroyProgress(mimic, null, level, POS));
        // An empty anonymous Fluid stands for any fluid; the mimic must not let it replace the
        // block.
        assertFalse(block.canBeReplaced(mimic, new Fluid() {
        }));
        // The block itself draws nothing and gives no light even while it stores stone; the block
        // entity renderer draws the stored state instead.
        assertEquals(RenderShape.INVISIBLE, block.getRenderShape(mimic));
        assertEquals(0, block.getLightEmission(mimic, level, POS));
    }
}
