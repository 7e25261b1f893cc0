/*
 * Registers the mod's six items: block items for the two irrigators and the rain collector, plus
 * three FertilizerItem variants that differ only in their constructor arguments. Each block item
 * uses the same registry name as its block.
 */
package com.example.autoirrigator.registry;

import com.example.autoirrigator.item.FertilizerItem;
import com.example.autoirrigator.item.RainCollectorItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "autoirrigator");

    /**
     * Every block item supplier reads a ModBlocks entry, which Forge has registered by the time
     * items are created.
     */
    public static final RegistryObject<Item> IRRIGATOR_ITEM =
            ITEMS.register("irrigator", () -> new BlockItem(ModBlocks.IRRIGATOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> COPPER_IRRIGATOR_ITEM =
            ITEMS.register("copper_irrigator", () -> new BlockItem(ModBlocks.COPPER_IRRIGATOR.get(), new Item.Properties()));

    /**
     * RainCollectorItem looks up its block itself, so only its constructor is passed here.
     */
    public static final RegistryObject<Item> RAIN_COLLECTOR =
            ITEMS.register("rain_collector", RainCollectorItem::new);

    /**
     * Tier 1 and one growth stage like FERTILIZER_BASIC; it also restores 2 soil, even on bare
     * farmland.
     */
    public static final RegistryObject<Item> MANURE =
            ITEMS.register("manure", () -> new FertilizerItem(new Item.Properties(), 1, 1, true, 2));

    /**
     * Same first two arguments as MANURE, but built with the shorter constructor.
     */
    public static final RegistryObject<Item> FERTILIZER_BASIC =
            ITEMS.register("fertilizer_basic", () -> new FertilizerItem(new Item.Properties(), 1, 1));

    /**
     * Tier 2: two growth stages at a higher soil cost.
     */
    public static final RegistryObject<Item> FERTILIZER =
            ITEMS.register("fertilizer", () -> new FertilizerItem(new Item.Properties(), 2, 2));

    private ModItems() {
    }
}
