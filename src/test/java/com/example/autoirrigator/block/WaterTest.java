/*
 * Exercises the water path on a host level. A rain collector gathers rain under open sky and
 * passes it to the irrigator beside it at x 1, and the irrigator wets farmland in range. The tests
 * also cover the status message, saving and loading, and the item tooltip.
 */
package com.example.autoirrigator.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.autoirrigator.registry.ModBlocks;
import com.example.autoirrigator.registry.ModItems;

import host.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WaterTest {
    /**
     * COLLECTOR and IRRIGATOR sit side by side, so the collector's transfer to the blocks beside
     * it reaches the irrigator.
     */
    private static final BlockPos COLLECTOR = new BlockPos(0, 64, 0);
    private static final BlockPos IRRIGATOR = new BlockPos(1, 64, 0);
    /**
     * An instance field, so under JUnit's default lifecycle each test starts on a fresh level.
     */
    private ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        ExampleHost.start();
    }

    /**
     * Creates the level on first use, places the block's default state and returns its block
     * entity cast to whatever T the caller asks for.
     */
    private <T> T place(BlockPos pos, Block block) {
        level = level == null ? new ServerLevel() : level;
        level.m_7731_(pos, block.m_49966_(), 3);
        @SuppressWarnings("unchecked") T blockEntity = (T) level.m_7702_(pos);
        return blockEntity;
    }

    private static void fill(IFluidHandler tank, int amount) {
        tank.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    private int moisture(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(FarmBlock.f_53243_);
    }

    @Test
    void collectorFillsByWeatherAndSky() {
        RainCollectorBlockEntity collector = place(COLLECTOR, ModBlocks.RAIN_COLLECTOR.get());
        // The clock reaches 40 while dry, then 79 in rain with nothing collected, then 80 with the
        // first 50 mB; thunder adds 100 at 120, giving 150.
        level.tick(40);
        assertEquals(0, collector.getFluidHandler().getFluidAmount());
        level.raining = true;
        level.tick(39);
        assertEquals(0, collector.getFluidHandler().getFluidAmount());
        level.tick(1);
        assertEquals(50, collector.getFluidHandler().getFluidAmount());
        level.thundering = true;
        level.tick(40);
        assertEquals(150, collector.getFluidHandler().getFluidAmount());
        // A block five above the collector shuts out the sky, so the next 40 ticks add nothing
        // despite the storm.
        place(COLLECTOR.m_7918_(0, 5, 0), new Block(BlockBehaviour.Properties.m_284310_()));
        level.tick(40);
        assertEquals(150, collector.getFluidHandler().getFluidAmount());
    }

    @Test
    void fullCollectorFeedsAnIrrigatorPlacedLaterAfterTheRain() {
        RainCollectorBlockEntity collector = place(COLLECTOR, ModBlocks.RAIN_COLLECTOR.get());
        // 9000 mB is more than the tank takes, and the amount is clamped to
        // RainCollectorBlockEntity.CAPACITY.
        fill(collector.getFluidHandler(), 9000);
        assertEquals(RainCollectorBlockEntity.CAPACITY, collector.getFluidHandler().getFluidAmount());
        IrrigatorBlockEntity irrigator = place(IRRIGATOR, ModBlocks.IRRIGATOR.get());
        level.raining = true;
        level.tick(40);
        // The irrigator receives 50 mB per 40 ticks whether or not it rains, drawn from the stored
        // water.
        assertEquals(50, irrigator.getFluidHandler().getFluidAmount());
        level.raining = false;
        level.tick(40);
        assertEquals(100, irrigator.getFluidHandler().getFluidAmount());
    }

    @Test
    void irrigatorWetsFarmlandAroundItWithCollectedWater() {
        RainCollectorBlockEntity collector = place(COLLECTOR, ModBlocks.RAIN_COLLECTOR.get());
        IrrigatorBlockEntity irrigator = place(IRRIGATOR, ModBlocks.IRRIGATOR.get());
        // Offsets from the irrigator: (1, -1, 1) and (4, 0, -4) lie within radius 4 on the two
        // scanned layers. (5, -1, 0) is past the radius, (0, -2, 1) is below the layers and (0, 1,
        // 1) is above them.
        List<BlockPos> reached = List.of(new BlockPos(2, 63, 1), new BlockPos(5, 64, -4));
        List<BlockPos> unreached = List.of(new BlockPos(6, 63, 0), new BlockPos(1, 62, 1), new BlockPos(1, 65, 1));
        for (BlockPos pos : reached) place(pos, Blocks.f_50093_);
        for (BlockPos pos : unreached) place(pos, Blocks.f_50093_);
        level.raining = true;
        level.tick(40);
        // The collector's 50 mB all move to the irrigator in one step, and the two reached blocks
        // cost 10 each, leaving 30.
        assertEquals(0, collector.getFluidHandler().getFluidAmount());
        assertEquals(30, irrigator.getFluidHandler().getFluidAmount());
        for (BlockPos pos : reached) assertEquals(7, moisture(pos));
        for (BlockPos pos : unreached) assertEquals(0, moisture(pos));
    }

    @Test
    void irrigatorWithLessThanOneDoseLeavesFarmlandDry() {
        IrrigatorBlockEntity irrigator = place(IRRIGATOR, ModBlocks.IRRIGATOR.get());
        fill(irrigator.getFluidHandler(), 9);
        place(new BlockPos(2, 63, 0), Blocks.f_50093_);
        level.tick(40);
        assertEquals(0, moisture(new BlockPos(2, 63, 0)));
        // 9 mB is under the 10 mB dose, so the tick returns before draining anything.
        assertEquals(9, irrigator.getFluidHandler().getFluidAmount());
    }

    @Test
    void rightClickShowsStatus() {
        RainCollectorBlockEntity collector = place(COLLECTOR, ModBlocks.RAIN_COLLECTOR.get());
        fill(collector.getFluidHandler(), 120);
        level.raining = true;
        Player player = new Player();
        level.rightClick(COLLECTOR, player);
        assertEquals("Rain collector: 120 / 8000 mB (open to rain: true, thunder: false)", player.messages.get(0).getString());
    }

    @Test
    void tanksSurviveSaveAndLoad() {
        // Both tanks must come back with the same amounts after level.restart reloads the entities
        // from their saved tags.
        fill(this.<RainCollectorBlockEntity>place(COLLECTOR, ModBlocks.RAIN_COLLECTOR.get()).getFluidHandler(), 700);
        fill(this.<IrrigatorBlockEntity>place(IRRIGATOR, ModBlocks.COPPER_IRRIGATOR.get()).getFluidHandler(), 300);
        level.restart();
        assertEquals(700, ((RainCollectorBlockEntity) level.m_7702_(COLLECTOR)).getFluidHandler().getFluidAmount());
        assertEquals(300, ((IrrigatorBlockEntity) level.m_7702_(IRRIGATOR)).getFluidHandler().getFluidAmount());
    }

    @Test
    void itemTooltipHasThreeLines() {
        List<Component> tooltip = new ArrayList<>();
        // The tooltip is built with null for the level and flag arguments, so it must not need
        // them.
        ModItems.RAIN_COLLECTOR.get().m_7373_(new ItemStack(ModItems.RAIN_COLLECTOR.get()), null, tooltip, null);
        assertEquals(List.of("Holds up to 8000 mB of water", "Collects 50 mB every 2 seconds in rain, 100 mB in thunder",
                "Needs open sky above; passes water to the blocks beside it"), tooltip.stream().map(Component::getString).toList());
    }
}
