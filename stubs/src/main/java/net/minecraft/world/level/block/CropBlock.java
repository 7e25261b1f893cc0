// Stand-in for Minecraft's CropBlock: a crop with its age 0..7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Has no growth of its own, unlike Minecraft's crops, which age on random ticks.
 */
public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = IntegerProperty.m_61631_("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) { super(properties, f_52244_); }

    public IntegerProperty m_7959_() { return f_52244_; }
    public int m_7419_() { return 7; }
    public BlockState m_52289_(int age) { return m_49966_().m_61124_(m_7959_(), age); }
    public boolean m_52307_(BlockState state) { return state.m_61143_(m_7959_()) >= m_7419_(); }
}
