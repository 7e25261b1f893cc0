/*
 * Finds farmland at the clicked position or the one below it. Then, on a server level only, it
 * raises the crop above, charges the soil SoilRules.fertilizerCost(tier), restores soil when
 * restoresSoil is set, and uses up one item. The crop charge comes before the restore, and the
 * stack shrinks only after one of them has run.
 */
package com.example.autoirrigator.item;

import com.example.autoirrigator.growth.SoilData;
import com.example.autoirrigator.growth.SoilRules;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Used on farmland or on the crop above it: grows the crop by growthStages ages at a soil cost
 * that rises with the tier. A soil-restoring fertilizer (manure) also gives the soil soilRestore
 * back, even on bare farmland.
 */
public class FertilizerItem extends Item {
    private final int tier;
    private final int growthStages;
    private final boolean restoresSoil;
    private final int soilRestore;

    public FertilizerItem(Item.Properties properties, int tier, int growthStages) {
        this(properties, tier, growthStages, false, 0);
    }

    public FertilizerItem(Item.Properties properties, int tier, int growthStages, boolean restoresSoil, int soilRestore) {
        super(properties);
        this.tier = tier;
        this.growthStages = growthStages;
        this.restoresSoil = restoresSoil;
        this.soilRestore = soilRestore;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos farmland = context.m_8083_();
        if (!level.m_8055_(farmland).m_60713_(Blocks.f_50093_)) {
            // Clicking the crop itself lands here, with the farmland one block down.
            farmland = farmland.m_7495_();
        }
        if (!level.m_8055_(farmland).m_60713_(Blocks.f_50093_)) {
            return InteractionResult.PASS;
        }
        BlockState crop = level.m_8055_(farmland.m_7494_());
        // cropBlock stays null unless the block above is a CropBlock for which m_52307_ is false;
        // SoilTest shows a wheat at age 7 being passed over this way.
        CropBlock cropBlock = crop.m_60734_() instanceof CropBlock block && !block.m_52307_(crop) ? block : null;
        if (cropBlock == null && !restoresSoil) {
            return InteractionResult.PASS;
        }
        if (level instanceof ServerLevel server) {
            SoilData soil = SoilData.get(server);
            if (cropBlock != null) {
                // The new age is clamped to cropBlock.m_7419_(): with a bound of 7, age 6 and
                // growthStages 2 give min(7, 8) = 7.
                int age = Math.min(cropBlock.m_7419_(), crop.m_61143_(cropBlock.m_7959_()) + growthStages);
                level.m_7731_(farmland.m_7494_(), cropBlock.m_52289_(age), 2);
                soil.change(server, farmland, -SoilRules.fertilizerCost(tier));
            }
            if (restoresSoil) {
                soil.restore(server, farmland, soilRestore);
            }
            // Outside a ServerLevel nothing changes and no item is used.
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
