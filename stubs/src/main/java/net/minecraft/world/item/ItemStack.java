// Stand-in for Minecraft's item stack: an item, or nothing when empty.
package net.minecraft.world.item;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    @Nullable
    private final Item item;

    public ItemStack(@Nullable Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }
}
