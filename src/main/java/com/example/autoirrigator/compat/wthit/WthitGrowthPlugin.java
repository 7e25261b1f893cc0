/*
 * Adds tooltip lines for a hovered block. When the hovered block, or the block directly below it,
 * is Blocks.f_50093_, it shows that soil's synced value out of SoilData.MAX. It also shows the
 * rotation group, an optional recommendation and the specialization category, level and score, all
 * looked up in SoilSyncNetwork by that position. Then, if GrowthRules has a rule for the block's
 * registry id, it reads the first integer property with a growth-style name. From that stage and
 * the rule's day counts it estimates the days left.
 */
package com.example.autoirrigator.compat.wthit;

import com.example.autoirrigator.growth.FieldSpecialization;
import com.example.autoirrigator.growth.GrowthRules;
import com.example.autoirrigator.growth.SoilData;
import com.example.autoirrigator.network.SoilSyncNetwork;

import java.util.Locale;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.IRegistrar;
import mcp.mobius.waila.api.ITooltip;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.TooltipPosition;
import mcp.mobius.waila.api.WailaPlugin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

@WailaPlugin(id = "autoirrigator_growth")
public final class WthitGrowthPlugin implements IWailaPlugin {
    private static final WthitGrowthProvider PROVIDER = new WthitGrowthProvider();

    @Override
    public void register(IRegistrar registrar) {
        // Registered for Block.class at priority 1000, so the provider runs for every block and
        // appendBody does its own filtering.
        registrar.addComponent(PROVIDER, TooltipPosition.BODY, Block.class, 1000);
    }

    private static final class WthitGrowthProvider implements IBlockComponentProvider {
        @Override
        public void appendBody(ITooltip tooltip, IBlockAccessor accessor, IPluginConfig config) {
            BlockState state = accessor.getBlockState();
            BlockPos soilPos = accessor.getPosition();

            // When the hovered block is not soil but the block beneath it is, soilPos moves down
            // one, so every lookup below uses the soil's position.
            if (!state.m_60713_(Blocks.f_50093_) && accessor.getLevel().m_8055_(soilPos.m_7495_()).m_60713_(Blocks.f_50093_)) {
                soilPos = soilPos.m_7495_();
            }
            if (state.m_60713_(Blocks.f_50093_) || accessor.getLevel().m_8055_(soilPos).m_60713_(Blocks.f_50093_)) {
                tooltip.addLine(Component.m_237110_(
                    "tooltip.autoirrigator.wthit.soil",
                    SoilSyncNetwork.clientValue(soilPos),
                    SoilData.MAX
                ));
                tooltip.addLine(Component.m_237110_(
                    "tooltip.autoirrigator.wthit.rotation_group",
                    SoilSyncNetwork.clientSpecialization(soilPos).category().displayName()
                ));
                String recommendation = SoilSyncNetwork.clientRecommendation(soilPos);
                // A null or blank recommendation adds no line.
                if (recommendation != null && !recommendation.isBlank()) {
                    tooltip.addLine(Component.m_237110_("tooltip.autoirrigator.wthit.rotation_recommendation", recommendation));
                }
                FieldSpecialization.Summary specialization = SoilSyncNetwork.clientSpecialization(soilPos);
                tooltip.addLine(Component.m_237110_(
                    "tooltip.autoirrigator.wthit.specialization",
                    specialization.category().displayName(),
                    specialization.level(),
                    specialization.score()
                ));
            }

            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
            GrowthRules.Rule rule = GrowthRules.byId(id);
            // Blocks without a rule get only the soil lines, or no lines at all.
            if (rule == null) {
                return;
            }
            // These defaults hold when no property matches: maxGrowth becomes 0 and
            // remainingStages 0, so a non-repeatable rule shows 0 days.
            int stageCount = 1;
            int stage = 0;
            for (Property<?> property : state.m_61147_()) {
                // Only the first matching property in m_61147_ order counts. A property whose
                // m_6908_ has 8 values gives stageCount 8 and maxGrowth 7.
                if (property instanceof IntegerProperty integerProperty && isGrowthProperty(property)) {
                    stageCount = integerProperty.m_6908_().size();
                    stage = state.m_61143_(integerProperty);
                    break;
                }
            }

            int maxGrowth = Math.max(0, stageCount - 1);
            // A stage above maxGrowth is clamped to 0 remaining rather than going negative.
            int remainingStages = Math.max(0, maxGrowth - stage);

            // Fully grown repeatable crops show the time until the next harvest
            int daysPerStage = rule.firstDays();
            if (remainingStages == 0 && rule.repeatable() && rule.repeatDays() > 0) {
                daysPerStage = rule.repeatDays();
                // Setting remainingStages to the divisor below makes the ratio 1, so the full
                // repeatDays is shown.
                remainingStages = Math.max(1, maxGrowth);
            }

            // Divides by the growth steps: with firstDays 4, maxGrowth 7 and stage 3, 4 × 4 / 7 ≈ 2.3
            // days, and stage 0 shows the full 4.
            double remainingDays = daysPerStage * ((double) remainingStages / Math.max(1, maxGrowth));
            // Estimates under 0.1 days show as 0.
            if (remainingDays < 0.1) remainingDays = 0.0;

            tooltip.addLine(Component.m_237110_(
                "tooltip.autoirrigator.wthit.remaining",
                formatDays(remainingDays)
            ));
        }

        /**
         * Names are matched exactly, so an integer property with any other name leaves the
         * defaults of 1 stage at stage 0.
         */
        private static boolean isGrowthProperty(Property<?> property) {
            String name = property.m_61708_();
            return name.equals("age")
                || name.equals("stage")
                || name.equals("growth")
                || name.equals("fruit_age")
                || name.equals("ripeness");
        }

        private static String formatDays(double days) {
            // Values within 0.05 of a whole number print as integers, so 2.97 gives "3" and 2.3
            // gives "2.3". Locale.ROOT keeps the decimal point a dot whatever the default locale
            // is.
            if (Math.abs(days - Math.rint(days)) < 0.05D) {
                return Integer.toString((int) Math.rint(days));
            } else {
                return String.format(Locale.ROOT, "%.1f", days);
            }
        }
    }
}
