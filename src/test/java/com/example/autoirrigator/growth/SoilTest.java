/*
 * Drives soil fatigue through the host. Harvests happen by breaking crops over farmland, days by
 * setting dayTime and ticking, growth by random ticks and fertilizer by item use; the tests then
 * read SoilData and the client copies kept by SoilSyncNetwork. The blocks are registered once
 * under chosen ids, so the id-based rules see wheat, two example crops and a flower.
 */
package com.example.autoirrigator.growth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.autoirrigator.network.SoilSyncNetwork;
import com.example.autoirrigator.registry.ModItems;

import host.ExampleHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoilTest {
    private static final BlockBehaviour.Properties PROPS = BlockBehaviour.Properties.m_284310_();
    private static CropBlock wheat;
    private static CropBlock barley;
    private static CropBlock soybeans;
    private static Block poppy;
    /**
     * A fresh level for each test instance, while the registered blocks are shared by all tests.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        ExampleHost.start();
        wheat = BuiltInRegistries.f_256975_.register("minecraft:wheat", new CropBlock(PROPS));
        barley = BuiltInRegistries.f_256975_.register("example:barley", new CropBlock(PROPS));
        soybeans = BuiltInRegistries.f_256975_.register("example:soybeans", new CropBlock(PROPS));
        poppy = BuiltInRegistries.f_256975_.register("minecraft:poppy", new FlowerBlock(PROPS));
    }

    /** Puts farmland at x, 64, 0 and harvests the given crops on it in turn; returns the farmland. */
    private BlockPos harvest(int x, Block... crops) {
        BlockPos farmland = new BlockPos(x, 64, 0);
        level.m_7731_(farmland, Blocks.f_50093_.m_49966_(), 3);
        for (Block crop : crops) {
            level.m_7731_(farmland.m_7494_(), crop.m_49966_(), 3);
            // Breaking fires the BreakEvent that SoilEvents turns into a harvest on the farmland
            // below.
            level.breakBlock(farmland.m_7494_());
        }
        return farmland;
    }

    private int soil(BlockPos farmland) {
        return SoilData.get(level).get(farmland);
    }

    @Test
    void harvestCostsSoilAndReachesTheClient() {
        BlockPos farmland = harvest(0, wheat);
        // Wheat costs 6 from the starting 100. The same value, the last crop, the recommendation
        // and the GRAIN category must all reach the client side.
        assertEquals(94, soil(farmland));
        assertEquals(94, SoilSyncNetwork.clientValue(farmland));
        assertEquals("minecraft:wheat", SoilSyncNetwork.clientLastCulture(farmland));
        assertEquals("бобовые или корнеплоды", SoilSyncNetwork.clientRecommendation(farmland));
        assertEquals(FieldSpecialization.Category.GRAIN, SoilSyncNetwork.clientSpecialization(farmland).category());
    }

    @Test
    void rotationRulesScaleTheCost() {
        // Expected costs by history: a second wheat in a row costs 12 and a third 15, barley after
        // wheat costs 8, soybeans cost 1 after wheat and 3 on fresh soil, and a poppy costs
        // nothing.
        assertEquals(100 - 6 - 12, soil(harvest(1, wheat, wheat)));
        assertEquals(100 - 6 - 12 - 15, soil(harvest(2, wheat, wheat, wheat)));
        assertEquals(100 - 6 - 8, soil(harvest(3, wheat, barley)));
        assertEquals(100, soil(harvest(4, poppy)));
        assertEquals(100 - 6 - 1, soil(harvest(5, wheat, soybeans)));
        assertEquals(100 - 3, soil(harvest(6, soybeans)));
    }

    @Test
    void daysRestoreEmptyAndFlowerFarmland() {
        level.tick(1);
        BlockPos empty = harvest(0, wheat);
        BlockPos flowered = harvest(1, wheat, wheat, wheat);
        level.m_7731_(flowered.m_7494_(), poppy.m_49966_(), 3);
        level.tick(100);
        assertEquals(94, soil(empty));
        // Six days on (24000 ticks a day), the empty farmland gains 3 and the poppy-covered one
        // gains 20, from 67 = 100 - 6 - 12 - 15.
        level.dayTime = 6 * 24000;
        level.tick(1);
        assertEquals(94 + 3, soil(empty));
        assertEquals(67 + 20, soil(flowered));
        // With dayTime set to two days, the next tick still gives the empty farmland 1 more, while
        // the flowered one stays at 87.
        level.dayTime = 2 * 24000;
        level.tick(1);
        assertEquals(94 + 3 + 1, soil(empty));
        assertEquals(67 + 20, soil(flowered));
    }

    @Test
    void soilSurvivesRestartAndLoadsClamped() {
        BlockPos farmland = harvest(0, wheat, wheat);
        // The wheat history survives the restart: one more wheat is the third in a row, costs 15,
        // and brings the score to 3.
        level.restart();
        level.m_7731_(farmland.m_7494_(), wheat.m_49966_(), 3);
        level.breakBlock(farmland.m_7494_());
        assertEquals(100 - 6 - 12 - 15, soil(farmland));
        assertEquals(3, SoilData.get(level).summary(farmland).score());
        BlockPos flowered = harvest(1, poppy);
        level.restart();
        assertEquals("minecraft:poppy", SoilData.get(level).lastCulture(flowered));
        assertEquals(FieldSpecialization.Category.FLOWER, SoilData.get(level).summary(flowered).category());

        // A hand-made saved entry for the same farmland with out-of-range numbers: Value 250,
        // Spec1 -4, LastGroup 99 and a GroupHistory of 42.
        CompoundTag stored = new CompoundTag();
        stored.m_128356_("Pos", farmland.m_121878_());
        stored.m_128405_("Value", 250);
        stored.m_128405_("Spec1", -4);
        stored.m_128405_("LastGroup", 99);
        stored.m_128385_("GroupHistory", new int[] {42});
        ListTag soils = new ListTag();
        soils.add(stored);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Soils", soils);
        SoilData loaded = SoilData.load(tag);
        // Loading clamps the value to 100 and falls back to the neutral summary and the NEUTRAL
        // last group.
        assertEquals(100, loaded.get(farmland));
        assertEquals(FieldSpecialization.Summary.neutral(), loaded.summary(farmland));
        assertEquals(FieldSpecialization.Category.NEUTRAL, loaded.lastGroup(farmland));
    }

    @Test
    void tiredSoilDeniesSomeGrowth() {
        BlockPos tired = harvest(0);
        BlockPos fresh = harvest(1);
        SoilData.get(level).change(level, tired, -80);
        int tiredGrowths = 0;
        for (int i = 0; i < 40; i++) {
            // Both crops are replanted each round, so every random tick starts from the same
            // state.
            for (BlockPos farmland : List.of(tired, fresh)) level.m_7731_(farmland.m_7494_(), wheat.m_49966_(), 3);
            assertTrue(level.randomTick(fresh.m_7494_()));
            if (level.randomTick(tired.m_7494_())) tiredGrowths++;
        }
        // Fresh soil must grow on every attempt; tired soil at 20 must grow on some but not all
        // 40, so any count from 1 to 39 passes.
        assertTrue(tiredGrowths > 0 && tiredGrowths < 40, "grew " + tiredGrowths);
    }

    private InteractionResult use(Item item, int count, BlockPos pos) {
        ItemStack stack = new ItemStack(item, count);
        InteractionResult result = level.useItem(stack, pos, null);
        // A PASS leaves the stack as it was; any other result must have used exactly one item.
        assertEquals(count - (result == InteractionResult.PASS ? 0 : 1), stack.m_41613_());
        return result;
    }

    @Test
    void fertilizersGrowCropsAndManureRestoresSoil() {
        BlockPos basic = harvest(0);
        level.m_7731_(basic.m_7494_(), wheat.m_49966_(), 3);
        // Basic fertilizer on the crop takes it from age 0 to 1 and costs the soil 1.
        assertEquals(InteractionResult.CONSUME, use(ModItems.FERTILIZER_BASIC.get(), 3, basic.m_7494_()));
        assertEquals(1, level.m_8055_(basic.m_7494_()).m_61143_(CropBlock.f_52244_));
        assertEquals(99, soil(basic));

        BlockPos strong = harvest(1);
        level.m_7731_(strong.m_7494_(), wheat.m_52289_(6), 3);
        // Fertilizer used on the farmland itself reaches the crop above: age 6 becomes 7 and the
        // soil drops by 2.
        use(ModItems.FERTILIZER.get(), 1, strong);
        assertEquals(7, level.m_8055_(strong.m_7494_()).m_61143_(CropBlock.f_52244_));
        assertEquals(98, soil(strong));
        // A crop at age 7 no longer counts, and with no restore the item passes.
        assertEquals(InteractionResult.PASS, use(ModItems.FERTILIZER.get(), 1, strong));

        BlockPos bare = harvest(2);
        SoilData.get(level).change(level, bare, -10);
        // Manure on bare farmland restores soil without any crop: 90 becomes 92.
        use(ModItems.MANURE.get(), 1, bare);
        assertEquals(92, soil(bare));

        BlockPos stone = new BlockPos(3, 64, 0);
        level.m_7731_(stone, new Block(PROPS).m_49966_(), 3);
        // Neither the stone nor the empty space below it is farmland, so no item is used.
        assertEquals(InteractionResult.PASS, use(ModItems.MANURE.get(), 1, stone));
    }

    @Test
    void costAndCategoryRules() {
        Block cornflower = BuiltInRegistries.f_256975_.register("minecraft:cornflower", new FlowerBlock(PROPS));
        Block strawberryTree = BuiltInRegistries.f_256975_.register("croptopia:strawberry_tree", new CropBlock(PROPS));
        assertEquals(FieldSpecialization.Category.FLOWER, FieldSpecialization.categoryFor(cornflower.m_49966_()));
        // Expected harvest costs: 0 for a flower, 4 for the croptopia strawberry tree, 6 for
        // barley and 0 for a crop that has no registered id.
        assertEquals(0, SoilRules.harvestCost(cornflower.m_49966_()));
        assertEquals(4, SoilRules.harvestCost(strawberryTree.m_49966_()));
        assertEquals(6, SoilRules.harvestCost(barley.m_49966_()));
        assertEquals(0, SoilRules.harvestCost(new CropBlock(PROPS).m_49966_()));
        // fertilizerCost is 1 at tiers -2 and 1, 2 at tier 2, and 3 at tier 7.
        assertEquals(List.of(1, 1, 2, 3), List.of(SoilRules.fertilizerCost(-2), SoilRules.fertilizerCost(1),
                SoilRules.fertilizerCost(2), SoilRules.fertilizerCost(7)));
        // levelFor steps up at 20, 60, 140 and 280 points.
        assertEquals(List.of(0, 1, 1, 2, 2, 3, 3, 4), List.of(19, 20, 59, 60, 139, 140, 279, 280).stream()
                .map(FieldSpecialization::levelFor).toList());

        SoilData data = SoilData.get(level);
        BlockPos farmland = new BlockPos(9, 64, 9);
        assertEquals(FieldSpecialization.Summary.neutral(), data.summary(farmland));
        data.addSpecialization(level, farmland, FieldSpecialization.Category.VEGETABLE, 25);
        data.addSpecialization(level, farmland, FieldSpecialization.Category.GRAIN, 25);
        data.addSpecialization(level, farmland, FieldSpecialization.Category.NEUTRAL, 90);
        // With vegetable and grain tied at 25, the summary expects GRAIN, 25 and 1, where 1 is
        // what levelFor gives for 25. The 90 neutral points do not take the lead.
        assertEquals(new FieldSpecialization.Summary(FieldSpecialization.Category.GRAIN, 25, 1), data.summary(farmland));
    }
}
