package com.fenronex.unbreakableblocks.block.entity;

import com.fenronex.unbreakableblocks.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the state that an unbreakable mimic block copies. The state is saved with the chunk and
 * sent to clients, whose renderer draws it in place of the invisible mimic block.
 */
public class UnbreakableMimicBlockEntity extends BlockEntity {

    private static final String MIMICKED_STATE_KEY = "MimickedState";

    @Nullable
    private BlockState mimickedState;

    public UnbreakableMimicBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.UNBREAKABLE_MIMIC_BE.get(), pos, state);
    }

    /** The stored state, or null when this mimic copies nothing. */
    @Nullable
    public BlockState getMimickedState() {
        return mimickedState;
    }

    public boolean hasMimickedState() {
        return mimickedState != null;
    }

    public void setMimickedState(BlockState state) {
        this.mimickedState = state;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (mimickedState != null) {
            tag.put(MIMICKED_STATE_KEY, NbtUtils.writeBlockState(mimickedState));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        mimickedState = tag.contains(MIMICKED_STATE_KEY)
                ? NbtUtils.readBlockState(BuiltInRegistries.BLOCK.asLookup(), tag.getCompound(MIMICKED_STATE_KEY))
                : null;
    }

    /** The update tag is the saved data, so a client learns the stored state with the chunk. */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    /** Sent by sendBlockUpdated, so a client sees each change of the stored state. */
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
