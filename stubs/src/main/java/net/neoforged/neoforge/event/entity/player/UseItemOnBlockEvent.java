// Stand-in for NeoForge's event for a player using an item on a block.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import org.jetbrains.annotations.Nullable;

/**
 * Has no hand, face, phase or use context, which NeoForge's event carries.
 */
public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final Level level;
    @Nullable
    private final Player player;
    private final ItemStack itemStack;
    private final BlockPos pos;
    private ItemInteractionResult cancellationResult;

    public UseItemOnBlockEvent(Level level, @Nullable Player player, ItemStack itemStack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.itemStack = itemStack;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemInteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(ItemInteractionResult result) {
        this.cancellationResult = result;
    }
}
