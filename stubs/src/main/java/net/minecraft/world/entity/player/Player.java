// Stand-in for Minecraft's player: its level, game mode, sneaking and the messages it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/**
 * Keeps sent messages in a list instead of delivering them; creative mode never changes.
 */
public class Player {
    public final List<Component> messages = new ArrayList<>();
    private final Level level;
    private final boolean creative;
    private boolean shiftKeyDown;

    public Player(Level level, boolean creative) {
        this.level = level;
        this.creative = creative;
    }

    public Level level() {
        return level;
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }
}
