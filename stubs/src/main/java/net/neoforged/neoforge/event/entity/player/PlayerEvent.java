// Stand-in for NeoForge's player events.
package net.neoforged.neoforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import org.jetbrains.annotations.Nullable;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    /**
     * Lacks the block state, original speed and cancelling that NeoForge's event offers.
     */
    public static class BreakSpeed extends PlayerEvent {
        private final Optional<BlockPos> position;
        private float newSpeed;

        public BreakSpeed(Player player, float originalSpeed, @Nullable BlockPos position) {
            super(player);
            this.newSpeed = originalSpeed;
            this.position = Optional.ofNullable(position);
        }

        public Optional<BlockPos> getPosition() {
            return position;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
