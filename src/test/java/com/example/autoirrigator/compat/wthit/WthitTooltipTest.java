/*
 * Checks the WTHIT lines for farmland and crops. Farmland shows soil value, rotation group and
 * specialization; a crop above it shows the same three lines plus days to harvest, and a bush with
 * no farmland below shows only the days.
 */
package com.example.autoirrigator.compat.wthit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ExampleHost;

import java.util.List;

import mcp.mobius.waila.WthitHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WthitTooltipTest {
    private static final BlockBehaviour.Properties PROPS = BlockBehaviour.Properties.m_284310_();
    private static final List<String> FRESH_SOIL = List.of("Soil: 100 / 100", "Rotation group: Нейтральное поле",
            "Specialization: Нейтральное поле, level 0 (score 0)");
    /**
     * Shared by all tests, so each test uses its own x column to keep its farmland apart.
     */
    private static ServerLevel level;
    private static CropBlock wheat;

    @BeforeAll
    static void start() throws Exception {
        level = ExampleHost.start();
        // Registering a plain CropBlock as minecraft:wheat gives it the wheat growth rule and
        // harvest cost.
        wheat = BuiltInRegistries.f_256975_.register("minecraft:wheat", new CropBlock(PROPS));
    }

    private static List<String> lookAt(BlockPos pos) {
        return WthitHost.lookAt(level, pos).stream().map(Component::getString).toList();
    }

    private static BlockPos plant(int x, Block block) {
        BlockPos farmland = new BlockPos(x, 64, 0);
        level.m_7731_(farmland, Blocks.f_50093_.m_49966_(), 3);
        level.m_7731_(farmland.m_7494_(), block.m_49966_(), 3);
        return farmland;
    }

    @Test
    void farmlandShowsSoilBeforeAndAfterHarvest() {
        BlockPos farmland = plant(0, wheat);
        assertEquals(FRESH_SOIL, lookAt(farmland));
        // Breaking the wheat costs 6, so the soil reads 94 and the specialization score goes to 1.
        level.breakBlock(farmland.m_7494_());
        assertEquals(List.of("Soil: 94 / 100", "Rotation group: Зерновое поле", "Plant next: бобовые или корнеплоды",
                "Specialization: Зерновое поле, level 0 (score 1)"), lookAt(farmland));
    }

    @Test
    void cropsShowSoilBelowAndDaysLeft() {
        BlockPos farmland = plant(1, wheat);
        level.m_7731_(farmland.m_7494_(), wheat.m_52289_(3), 3);
        // At age 3 the wheat shows 2.3 days; at age 0 it shows the full 4 days of its rule.
        assertEquals(List.of(FRESH_SOIL.get(0), FRESH_SOIL.get(1), FRESH_SOIL.get(2), "Days to harvest: 2.3"), lookAt(farmland.m_7494_()));
        level.m_7731_(farmland.m_7494_(), wheat.m_52289_(0), 3);
        assertEquals("Days to harvest: 4", lookAt(farmland.m_7494_()).get(3));

        IntegerProperty age = IntegerProperty.m_61631_("age", 0, 3);
        Block berries = BuiltInRegistries.f_256975_.register("minecraft:sweet_berry_bush", new Block(PROPS, age));
        BlockPos bush = new BlockPos(2, 70, 0);
        // The bush at age 3 shows 2 days, matching its rule's repeatDays, and no soil lines
        // because nothing is below it.
        level.m_7731_(bush, berries.m_49966_().m_61124_(age, 3), 3);
        assertEquals(List.of("Days to harvest: 2"), lookAt(bush));
        level.m_7731_(bush, new Block(PROPS).m_49966_(), 3);
        // A block with no growth rule and no farmland beneath gives no lines at all.
        assertEquals(List.of(), lookAt(bush));
    }
}
