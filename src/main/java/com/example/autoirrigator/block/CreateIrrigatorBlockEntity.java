/*
 * An IrrigatorBlockEntity in every respect except that it is built under the CREATE_IRRIGATOR type
 * through the protected constructor.
 */
package com.example.autoirrigator.block;

import com.example.autoirrigator.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CreateIrrigatorBlockEntity extends IrrigatorBlockEntity {
    public CreateIrrigatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CREATE_IRRIGATOR.get(), pos, state);
    }
}
