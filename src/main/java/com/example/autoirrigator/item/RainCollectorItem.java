/*
 * Item form of the rain collector block, which adds three translated lines to its tooltip.
 */
package com.example.autoirrigator.item;

import com.example.autoirrigator.registry.ModBlocks;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RainCollectorItem extends BlockItem {
    /**
     * Reads the registered block, so it must only be constructed after blocks are registered, as
     * the ModItems supplier does.
     */
    public RainCollectorItem() {
        super(ModBlocks.RAIN_COLLECTOR.get(), new Item.Properties());
    }

    /**
     * The three lines go before whatever the superclass appends.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.autoirrigator.rain_collector.capacity"));
        tooltip.add(Component.m_237115_("tooltip.autoirrigator.rain_collector.rate"));
        tooltip.add(Component.m_237115_("tooltip.autoirrigator.rain_collector.note"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
