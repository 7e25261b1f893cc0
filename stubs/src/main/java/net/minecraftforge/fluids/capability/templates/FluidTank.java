// Stand-in for Forge's FluidTank: one fluid up to a capacity, accepted by a validator.
package net.minecraftforge.fluids.capability.templates;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    private final int capacity;
    private final Predicate<FluidStack> validator;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity, Predicate<FluidStack> validator) {
        this.capacity = capacity;
        this.validator = validator;
    }

    public int getFluidAmount() { return fluid.getAmount(); }

    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !validator.test(resource) || !fluid.isEmpty() && fluid.getFluid() != resource.getFluid()) return 0;
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if (filled > 0 && action == FluidAction.EXECUTE) {
            fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + filled);
            onContentsChanged();
        }
        return filled;
    }

    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        if (drained <= 0) return FluidStack.EMPTY;
        FluidStack result = new FluidStack(fluid.getFluid(), drained);
        if (action == FluidAction.EXECUTE) {
            fluid = drained == fluid.getAmount() ? FluidStack.EMPTY : new FluidStack(fluid.getFluid(), fluid.getAmount() - drained);
            onContentsChanged();
        }
        return result;
    }

    protected void onContentsChanged() { }

    public CompoundTag writeToNBT(CompoundTag tag) {
        // An empty tank writes no keys here, while Forge still writes a fluid name and a zero
        // amount.
        if (!fluid.isEmpty()) {
            tag.m_128359_("FluidName", BuiltInRegistries.FLUID.m_7981_(fluid.getFluid()).toString());
            tag.m_128405_("Amount", fluid.getAmount());
        }
        return tag;
    }

    public FluidTank readFromNBT(CompoundTag tag) {
        fluid = tag.m_128441_("FluidName")
                ? new FluidStack(BuiltInRegistries.FLUID.m_7745_(new ResourceLocation(tag.m_128461_("FluidName"))), tag.m_128451_("Amount"))
                : FluidStack.EMPTY;
        return this;
    }
}
