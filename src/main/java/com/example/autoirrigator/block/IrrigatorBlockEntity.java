/*
 * Keeps a water-only tank of CAPACITY mB, offers it as the Forge fluid-handler capability and
 * saves it under "Tank". Every INTERVAL-th game tick it spends WATER_PER_BLOCK mB on each nearby
 * Blocks.f_50093_ block whose FarmBlock.f_53243_ is below 7, raising that value to 7.
 */
package com.example.autoirrigator.block;

import com.example.autoirrigator.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes water through its fluid handler (a rain collector beside it pushes into it) and spends it
 * keeping the farmland around it fully moist.
 */
public class IrrigatorBlockEntity extends BlockEntity {
    public static final int CAPACITY = 4000;
    private static final int WATER_PER_BLOCK = 10;
    private static final int INTERVAL = 40;
    private static final int RADIUS = 4;

    /**
     * The filter admits only Fluids.f_76193_ stacks, so fills of any other fluid are refused;
     * every accepted change runs m_6596_ on this entity.
     */
    private final FluidTank tank = new FluidTank(CAPACITY, stack -> stack.getFluid() == Fluids.f_76193_) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
        }
    };

    /**
     * One lazy wrapper around the same tank answers every capability query until invalidateCaps
     * ends it.
     */
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);

    public IrrigatorBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.IRRIGATOR.get(), pos, state);
    }

    protected IrrigatorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, IrrigatorBlockEntity blockEntity) {
        // With INTERVAL 40 the scan runs only when level.m_46467_() is 40, 80, 120 and so on, and
        // never while level.f_46443_ is set.
        if (level.f_46443_ || level.m_46467_() % INTERVAL != 0) {
            return;
        }
        // The irrigator's own layer and the one below, within RADIUS blocks on both axes.
        for (int dy = -1; dy <= 0; dy++) {
            for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    // The check comes before each block, so the scan stops once less than one dose
                    // is left: with 9 mB nothing is wetted and nothing drained. With 50 mB and two
                    // dry blocks in range, 30 mB remain.
                    if (blockEntity.tank.getFluidAmount() < WATER_PER_BLOCK) {
                        return;
                    }
                    BlockPos target = pos.m_7918_(dx, dy, dz);
                    BlockState soil = level.m_8055_(target);
                    // Blocks already at 7 cost nothing; a dose is drained only after a block has
                    // actually been raised.
                    if (soil.m_60713_(Blocks.f_50093_) && soil.m_61143_(FarmBlock.f_53243_) < 7) {
                        level.m_7731_(target, soil.m_61124_(FarmBlock.f_53243_, 7), 2);
                        blockEntity.tank.drain(WATER_PER_BLOCK, IFluidHandler.FluidAction.EXECUTE);
                    }
                }
            }
        }
    }

    /**
     * Returns the tank itself, not the capability wrapper, so callers reach it directly even after
     * the capability is invalidated.
     */
    public FluidTank getFluidHandler() {
        return tank;
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        fluidHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Tank", tank.writeToNBT(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without "Tank" leaves the tank as it was, which is empty for a new entity.
        if (tag.m_128441_("Tank")) {
            tank.readFromNBT(tag.m_128469_("Tank"));
        }
    }
}
