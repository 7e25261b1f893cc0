// Stand-in for Minecraft's Blocks: the two that the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block f_50016_ = BuiltInRegistries.f_256975_.register("minecraft:air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50093_ = BuiltInRegistries.f_256975_.register("minecraft:farmland", new FarmBlock(BlockBehaviour.Properties.m_284310_()));
}
