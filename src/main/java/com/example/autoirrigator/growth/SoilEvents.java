package com.example.autoirrigator.growth;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Game events that drive soil fatigue: harvests cost soil, days restore it, tired soil slows
 * growth. Server levels only.
 */
public final class SoilEvents {
    private SoilEvents() {
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        BlockPos farmland = event.getPos().m_7495_();
        if (event.getLevel() instanceof ServerLevel level && level.m_8055_(farmland).m_60713_(Blocks.f_50093_)) {
            SoilData.get(level).applyHarvest(level, farmland, event.getState(), SoilRules.harvestCost(event.getState()));
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            SoilData.get(level).recoverEmptyFarmland(level);
        }
    }

    /**
     * The multiplier is a growth-time factor, so at 2.0 about half of the growth attempts are
     * denied.
     */
    @SubscribeEvent
    public static void onCropGrow(BlockEvent.CropGrowEvent.Pre event) {
        BlockPos farmland = event.getPos().m_7495_();
        if (event.getLevel() instanceof ServerLevel level && level.m_8055_(farmland).m_60713_(Blocks.f_50093_)
                && level.f_46441_.m_188501_() * SoilData.get(level).growthMultiplier(farmland) >= 1) {
            event.setResult(Event.Result.DENY);
        }
    }
}
