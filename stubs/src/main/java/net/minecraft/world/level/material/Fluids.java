// Stand-in for Minecraft's Fluids: water.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Fluids {
    /**
     * A plain Fluid here; Minecraft's water is a flowing source fluid.
     */
    public static final Fluid f_76193_ = BuiltInRegistries.FLUID.register("minecraft:water", new Fluid());
}
