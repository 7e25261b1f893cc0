// Stand-in for Minecraft's FarmBlock: farmland with its moisture 0..7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Moisture logic absent, unlike Minecraft's farmland.
 */
public class FarmBlock extends Block {
    public static final IntegerProperty f_53243_ = IntegerProperty.m_61631_("moisture", 0, 7);

    public FarmBlock(BlockBehaviour.Properties properties) { super(properties, f_53243_); }
}
