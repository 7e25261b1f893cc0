/*
 * Runs once when Forge builds the mod. It binds the block, item, block-entity and creative-tab
 * registers to the mod event bus, sets up the soil sync channel, and puts the soil handlers on the
 * game-wide Forge bus.
 */
package com.example.autoirrigator;

import com.example.autoirrigator.growth.SoilEvents;
import com.example.autoirrigator.network.SoilSyncNetwork;
import com.example.autoirrigator.registry.ModBlockEntities;
import com.example.autoirrigator.registry.ModBlocks;
import com.example.autoirrigator.registry.ModCreativeTabs;
import com.example.autoirrigator.registry.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs: hands the registers to the mod bus, opens the soil channel and
 * listens for the soil events.
 */
@Mod("autoirrigator")
public final class AutoIrrigator {
    public AutoIrrigator() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        SoilSyncNetwork.register();
        // Passing the class rather than an instance subscribes its static @SubscribeEvent methods,
        // which is how SoilEvents declares them.
        MinecraftForge.EVENT_BUS.register(SoilEvents.class);
    }
}
