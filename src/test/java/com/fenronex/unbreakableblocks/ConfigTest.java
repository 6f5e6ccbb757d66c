/*
 * Writes a common config that names the blaze rod as the wand into a temporary game directory
 * before the mod loads. It then checks that the wand test follows that file and each later reload.
 * Each reload sets the value, posts the Reloading event on the mod's bus, and tries a stick, so
 * the result shows which wand is in effect. An id that does not parse is expected to fall back to
 * the stick.
 */
package com.fenronex.unbreakableblocks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.fenronex.unbreakableblocks.util.UnbreakableHelper;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    static Path gameDir;
    static ModContainer container;

    @BeforeAll
    static void startWithBlazeRodWand() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Must exist before Game.start, since the value is expected to be read from this file when
        // the mod loads.
        Files.writeString(gameDir.resolve("config/unbreakableblocks-common.toml"), "wand_item = \"minecraft:blaze_rod\"\n");
        container = Game.start(gameDir);
    }

    private static boolean reloadAndCheckStick(String wandItem) {
        Config.WAND_ITEM_ID.set(wandItem);
        // Posted by hand after set(), as a reload of the file would be; get(0) assumes the mod's
        // first config is the one holding WAND_ITEM_ID.
        container.getEventBus().post(new ModConfigEvent.Reloading(container.getConfigs().get(0)));
        return UnbreakableHelper.isConfiguredWand(new ItemStack(Items.STICK));
    }

    @Test
    void wandFollowsConfigFileReloadsAndFallsBackToStick() {
        assertTrue(UnbreakableHelper.isConfiguredWand(new ItemStack(Items.BLAZE_ROD)));
        assertFalse(UnbreakableHelper.isConfiguredWand(new ItemStack(Items.STICK)));

        assertTrue(reloadAndCheckStick("minecraft:stick"));
        assertFalse(reloadAndCheckStick("minecraft:blaze_rod"));
        assertTrue(reloadAndCheckStick("Not A Valid Id!"));
    }
}
