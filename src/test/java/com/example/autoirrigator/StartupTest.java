/*
 * Pins what the mod registers without Create: the ids in each registry, the items on the cozy_farm
 * tab, and the plain IrrigatorBlock class for both irrigators.
 */
package com.example.autoirrigator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.autoirrigator.block.IrrigatorBlock;
import com.example.autoirrigator.registry.ModBlocks;
import com.example.autoirrigator.registry.ModItems;

import host.ExampleHost;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class StartupTest {
    /**
     * Keeps only ids in the autoirrigator namespace and returns their paths in the registry's own
     * order, so the expected lists below also fix registration order.
     */
    private static List<String> modIds(Registry<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.m_135827_().equals("autoirrigator")).map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void startRegistersContentAndTab() throws Exception {
        ExampleHost.start();
        assertEquals(List.of("irrigator", "copper_irrigator", "rain_collector"), modIds(BuiltInRegistries.f_256975_));
        assertEquals(List.of("irrigator", "copper_irrigator", "rain_collector", "manure", "fertilizer_basic", "fertilizer"),
                modIds(BuiltInRegistries.ITEM));
        // The create_irrigator entity type is expected even though this start does not name
        // "create".
        assertEquals(List.of("irrigator", "create_irrigator", "rain_collector"), modIds(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        // The tab must hold exactly these six items, in this order.
        assertEquals(List.of(ModItems.IRRIGATOR_ITEM.get(), ModItems.COPPER_IRRIGATOR_ITEM.get(), ModItems.RAIN_COLLECTOR.get(),
                        ModItems.MANURE.get(), ModItems.FERTILIZER_BASIC.get(), ModItems.FERTILIZER.get()),
                BuiltInRegistries.CREATIVE_MODE_TAB.entries().get(new ResourceLocation("autoirrigator:cozy_farm")).entries());
        assertEquals(IrrigatorBlock.class, ModBlocks.IRRIGATOR.get().getClass());
        assertEquals(IrrigatorBlock.class, ModBlocks.COPPER_IRRIGATOR.get().getClass());
    }
}
