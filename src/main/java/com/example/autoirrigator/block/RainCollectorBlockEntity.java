/*
 * Collects a single fluid into an 8000-unit tank and hands it on to neighbouring fluid handlers.
 * The static tick returns early when level.f_46443_ is set. Otherwise it runs once every 40 values
 * of m_46467_. When both checks on the block above pass, it fills 50 units, or 100 when m_46470_
 * holds. It then offers up to 50 units to each adjacent handler. One tank is shared by tick,
 * getFluidHandler, the capability holder, getStatus and NBT save/load, so a change made through
 * any of them is seen by all.
 */
package com.example.autoirrigator.block;

import com.example.autoirrigator.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RainCollectorBlockEntity extends BlockEntity {
    public static final int CAPACITY = 8000;
    private static final int BASE_RATE = 50;
    private static final int INTERVAL = 40;

    /**
     * The filter admits only stacks of Fluids.f_76193_, so filling with anything else returns 0.
     * Each content change calls m_6596_ and, when a level exists and its f_46443_ is false,
     * m_7260_ with the same state as old and new and flag 3.
     */
    private final FluidTank tank = new FluidTank(CAPACITY, stack -> stack.getFluid() == Fluids.f_76193_) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    };

    /**
     * One holder wraps the tank, so capability queries from every side reach the same storage.
     */
    private LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);

    public RainCollectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RAIN_COLLECTOR.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, RainCollectorBlockEntity blockEntity) {
        // The work runs only when the m_46467_ value is a multiple of INTERVAL: with 40, the
        // values 80 and 120 pass and 81 returns.
        if (level.f_46443_ || level.m_46467_() % INTERVAL != 0) {
            return;
        }
        boolean exposed = level.m_46758_(pos.m_7494_()) && level.m_45527_(pos.m_7494_());
        // Only an exposed collector fills; a full or covered one, or one after the rain, still
        // pushes its stored water on.
        if (exposed) {
            // A fill in EXECUTE mode stops at the free space, so a tank holding 7980 takes only 20
            // of the 50 or 100, and the rest is not kept.
            int add = level.m_46470_() ? BASE_RATE * 2 : BASE_RATE;
            blockEntity.tank.fill(new FluidStack(Fluids.f_76193_, add), IFluidHandler.FluidAction.EXECUTE);
        }
        blockEntity.pushToAdjacent(level);
        // m_6596_ is called on every qualifying interval, even when nothing was filled or moved.
        blockEntity.m_6596_();
    }

    /**
     * Directions are visited in Direction.values() order, and each neighbour may take up to
     * BASE_RATE from this tank. With 120 stored and three receivers, they get 50, 50 and 20 in
     * that order. A neighbour without the capability on the queried side is skipped.
     */
    private void pushToAdjacent(Level level) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = f_58858_.m_121945_(direction);
            BlockEntity neighbor = level.m_7702_(neighborPos);
            if (neighbor == null) {
                continue;
            }
            LazyOptional<IFluidHandler> cap = neighbor.getCapability(ForgeCapabilities.FLUID_HANDLER, direction.m_122424_());
            cap.ifPresent(handler -> FluidUtil.tryFluidTransfer(handler, tank, BASE_RATE, true));
        }
    }

    public FluidTank getFluidHandler() {
        return tank;
    }

    /**
     * Both checks are recomputed on each call rather than stored. Without a level they give false
     * and false.
     */
    public Component getStatus() {
        boolean exposed = f_58857_ != null && f_58857_.m_46758_(f_58858_.m_7494_()) && f_58857_.m_45527_(f_58858_.m_7494_());
        boolean thunder = f_58857_ != null && f_58857_.m_46470_();
        return Component.m_237110_("message.autoirrigator.rain_collector_status", tank.getFluidAmount(), CAPACITY, exposed, thunder);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Every side, including a null side, gets the same handler.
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
        // A tag without "Tank" leaves the tank's current contents as they are.
        if (tag.m_128441_("Tank")) {
            tank.readFromNBT(tag.m_128469_("Tank"));
        }
    }
}
