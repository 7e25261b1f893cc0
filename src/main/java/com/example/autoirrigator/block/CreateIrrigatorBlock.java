package com.example.autoirrigator.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The irrigator registered when the Create mod is loaded; it differs only in its block entity.
 */
public class CreateIrrigatorBlock extends IrrigatorBlock {
    public CreateIrrigatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CreateIrrigatorBlockEntity(pos, state);
    }
}
