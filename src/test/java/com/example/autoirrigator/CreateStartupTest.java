/*
 * Starts the host with "create" and checks that both irrigator blocks are then
 * CreateIrrigatorBlock and that a placed copper irrigator gets a CreateIrrigatorBlockEntity, so
 * the block's own entity factory is the one the world calls.
 */
package com.example.autoirrigator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.autoirrigator.block.CreateIrrigatorBlock;
import com.example.autoirrigator.block.CreateIrrigatorBlockEntity;
import com.example.autoirrigator.registry.ModBlocks;

import host.ExampleHost;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;

class CreateStartupTest {
    @Test
    void createLoadedGivesCreateIrrigators() throws Exception {
        ServerLevel level = ExampleHost.start("create");
        assertEquals(CreateIrrigatorBlock.class, ModBlocks.IRRIGATOR.get().getClass());
        assertEquals(CreateIrrigatorBlock.class, ModBlocks.COPPER_IRRIGATOR.get().getClass());
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.COPPER_IRRIGATOR.get().m_49966_(), 3);
        assertEquals(CreateIrrigatorBlockEntity.class, level.m_7702_(pos).getClass());
    }
}
