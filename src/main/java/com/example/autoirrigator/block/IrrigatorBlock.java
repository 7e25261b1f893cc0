/*
 * Makes each irrigator block create an IrrigatorBlockEntity and gives the world a ticker that
 * forwards to IrrigatorBlockEntity.tick, so all watering happens in the block entity; a subclass
 * changes only which entity it creates.
 */
package com.example.autoirrigator.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds an IrrigatorBlockEntity and ticks it on the server.
 */
public class IrrigatorBlock extends Block implements EntityBlock {
    public IrrigatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new IrrigatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is set no ticker is given, so the watering never runs on that level.
        if (level.f_46443_) {
            return null;
        }
        // The ticker checks the entity's class instead of the type argument, so it also drives
        // subclasses such as CreateIrrigatorBlockEntity and skips any other entity.
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof IrrigatorBlockEntity irrigator) {
                IrrigatorBlockEntity.tick(tickLevel, pos, tickState, irrigator);
            }
        };
    }
}
