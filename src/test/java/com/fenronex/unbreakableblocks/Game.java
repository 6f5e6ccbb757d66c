/*
 * Loads the mods for the client side from a given game directory and hands the tests the first
 * container. It also builds players with creative and sneaking flags and the mimic block's default
 * state. POS is the position the tests mostly work at.
 */
package com.fenronex.unbreakableblocks;

import java.nio.file.Path;

import com.fenronex.unbreakableblocks.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/** Starts the mod through the stand-in host as a client would, with the players and blocks the tests use. */
final class Game {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static ModContainer start(Path gameDir) throws Exception {
        // Assumes the mod under test is the first container that loading returns.
        return ModLoader.load(Dist.CLIENT, gameDir).get(0);
    }

    static Player player(Level level, boolean creative, boolean sneaking) {
        Player player = new Player(level, creative);
        player.setShiftKeyDown(sneaking);
        return player;
    }

    static BlockState mimic() {
        return ModRegistry.UNBREAKABLE_MIMIC_BLOCK.get().defaultBlockState();
    }
}
