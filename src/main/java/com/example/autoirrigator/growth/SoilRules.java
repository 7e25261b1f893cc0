/*
 * Turns a block state into the soil cost of harvesting it, and a fertilizer tier into its soil
 * cost. harvestCost tries three steps in order, and the first match wins: an exact lookup of the
 * full registry id in a fixed table, then name-fragment rules for a few namespaces, then the
 * category that FieldSpecialization assigns. Both methods are static and keep no state.
 */
package com.example.autoirrigator.growth;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public final class SoilRules {
    /**
     * Keyed by the full "namespace:path" string. Map.ofEntries rejects a duplicate key when the
     * class loads, so each id may appear only once. An entry here overrides every rule below it.
     */
    private static final Map<String, Integer> HARVEST_COSTS = Map.ofEntries(
            Map.entry("minecraft:wheat", 6),
            Map.entry("minecraft:carrots", 7),
            Map.entry("minecraft:potatoes", 7),
            Map.entry("minecraft:beetroots", 7),
            Map.entry("minecraft:nether_wart", 5),
            Map.entry("minecraft:torchflower_crop", 5),
            Map.entry("minecraft:pitcher_crop", 5),
            Map.entry("minecraft:pumpkin", 5),
            Map.entry("minecraft:melon", 5),
            Map.entry("minecraft:sweet_berry_bush", 4),
            Map.entry("minecraft:cocoa", 5),
            Map.entry("minecraft:sugar_cane", 3),
            Map.entry("minecraft:bamboo", 3),
            Map.entry("minecraft:kelp", 3),
            Map.entry("minecraft:cactus", 3),
            Map.entry("minecraft:chorus_flower", 5),
            Map.entry("minecraft:chorus_plant", 5),
            Map.entry("farmersdelight:cabbages", 5),
            Map.entry("farmersdelight:tomatoes", 5),
            Map.entry("farmersdelight:onions", 5),
            Map.entry("farmersdelight:rice", 6),
            Map.entry("farmersdelight:rice_panicle", 6),
            Map.entry("farmersrespite:tea_bush", 4),
            Map.entry("vinery:red_grape_bush", 5),
            Map.entry("vinery:white_grape_bush", 5),
            Map.entry("vinery:jungle_grape_bush_red", 5),
            Map.entry("vinery:jungle_grape_bush_white", 5),
            Map.entry("vinery:savanna_grape_bush_red", 5),
            Map.entry("vinery:savanna_grape_bush_white", 5),
            Map.entry("vinery:taiga_grape_bush_red", 5),
            Map.entry("vinery:taiga_grape_bush_white", 5),
            Map.entry("vinery:grapevine_stem", 5)
    );

    private SoilRules() {
    }

    public static int harvestCost(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        // A state whose block has no registry id costs nothing.
        if (id == null) {
            return 0;
        }
        Integer fixed = HARVEST_COSTS.get(id.toString());
        if (fixed != null) {
            return fixed;
        }
        // The fragment checks below use substring matching on the path, so they also catch any id
        // that merely contains the word.
        String path = id.m_135815_();
        if (id.m_135827_().equals("farmersrespite") && path.contains("tea")) {
            return 4;
        }
        if (id.m_135827_().equals("farmersdelight") && path.contains("tomato")) {
            return 5;
        }
        // Checks run top to bottom, so a path matching several groups takes the first. For
        // example, "blackberry_tree" contains "berry" and costs 4, not 5, and "beetroot" misses
        // the first two groups and costs 7. Any other croptopia path costs 5.
        if (id.m_135827_().equals("croptopia")) {
            if (path.contains("berry") || path.contains("currant") || path.contains("raspberry")
                    || path.contains("strawberry") || path.contains("blueberry") || path.contains("blackberry")) {
                return 4;
            }
            if (path.contains("fruit") || path.contains("melon") || path.contains("pineapple")
                    || path.contains("tree") || path.contains("harvest")) {
                return 5;
            }
            if (path.contains("carrot") || path.contains("potato") || path.contains("beet")
                    || path.contains("radish") || path.contains("turnip")) {
                return 7;
            }
            return 5;
        }
        // Ids from every other namespace fall back to their crop category. FLOWER and any category
        // not listed, such as NEUTRAL, cost 0.
        FieldSpecialization.Category group = FieldSpecialization.categoryFor(state);
        return switch (group) {
            case GRAIN -> 6;
            case VEGETABLE -> 5;
            case ROOT -> 7;
            case LEGUME -> 3;
            case OILSEED -> 8;
            case FIBER -> 6;
            case BERRY -> 4;
            case ORCHARD, TEA_GRAPE -> 5;
            case SPICE -> 4;
            case COFFEE, HERB -> 4;
            case FLOWER -> 0;
            default -> 0;
        };
    }

    /**
     * Clamps the tier to 1..3 and returns the clamped tier as the cost. For example, tier 0 or -4
     * costs 1, tier 2 costs 2 and tier 7 costs 3.
     */
    public static int fertilizerCost(int tier) {
        return switch (Math.max(1, Math.min(3, tier))) {
            case 1 -> 1;
            case 2 -> 2;
            default -> 3;
        };
    }
}
