// Stand-in for Forge's FluidUtil: moves fluid between two handlers.
package net.minecraftforge.fluids;

import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;

public final class FluidUtil {
    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        FluidStack offered = source.drain(maxAmount, FluidAction.SIMULATE);
        int accepted = offered.isEmpty() ? 0 : destination.fill(offered, FluidAction.SIMULATE);
        if (accepted <= 0) return FluidStack.EMPTY;
        if (!doTransfer) return new FluidStack(offered.getFluid(), accepted);
        FluidStack moved = source.drain(accepted, FluidAction.EXECUTE);
        // The fill result is ignored; Forge reports the amount actually filled.
        destination.fill(moved, FluidAction.EXECUTE);
        return moved;
    }
}
