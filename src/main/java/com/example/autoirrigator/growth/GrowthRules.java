package com.example.autoirrigator.growth;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Growth times of crops that grow through an age property, looked up by registry id, in days.
 */
public final class GrowthRules {
    /**
     * firstDays is the time from planting to harvest; a repeatable crop then bears again every
     * repeatDays.
     */
    public record Rule(int firstDays, boolean repeatable, int repeatDays) {
    }

    /**
     * Keys are full "namespace:path" strings because they are compared with id.toString().
     */
    private static final Map<String, Rule> RULES = Map.ofEntries(
            Map.entry("minecraft:wheat", new Rule(4, false, 0)),
            Map.entry("minecraft:carrots", new Rule(4, false, 0)),
            Map.entry("minecraft:potatoes", new Rule(4, false, 0)),
            Map.entry("minecraft:beetroots", new Rule(4, false, 0)),
            Map.entry("minecraft:nether_wart", new Rule(5, false, 0)),
            Map.entry("minecraft:cocoa", new Rule(3, false, 0)),
            Map.entry("minecraft:sweet_berry_bush", new Rule(3, true, 2))
    );

    private GrowthRules() {
    }

    public static Rule byId(ResourceLocation id) {
        // Blocks without a registry id have no rule.
        return id == null ? null : RULES.get(id.toString());
    }
}
