/*
 * Gives each rain collector block its RainCollectorBlockEntity and ticks that entity through
 * RainCollectorBlockEntity.tick. On right-click it sends the player the entity's status line; the
 * collecting itself lives in the block entity.
 */
package com.example.autoirrigator.block;

import com.example.autoirrigator.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Holds a RainCollectorBlockEntity, ticks it, and tells a player who right-clicks it its status.
 */
public class RainCollectorBlock extends Block implements EntityBlock {
    public RainCollectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RainCollectorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is returned only for the RAIN_COLLECTOR type, and that match is what makes the
        // cast to RainCollectorBlockEntity hold; unlike IrrigatorBlock, it is returned whatever
        // level.f_46443_ says.
        return type == ModBlockEntities.RAIN_COLLECTOR.get()
                ? (tickLevel, pos, tickState, blockEntity) -> RainCollectorBlockEntity.tick(tickLevel, pos, tickState, (RainCollectorBlockEntity) blockEntity)
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The message is sent only when level.f_46443_ is not set and the entity at pos is a
        // collector. WaterTest expects text such as "Rain collector: 120 / 8000 mB (open to rain:
        // true, thunder: false)".
        if (!level.f_46443_ && level.m_7702_(pos) instanceof RainCollectorBlockEntity collector) {
            player.m_5661_(collector.getStatus(), false);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
