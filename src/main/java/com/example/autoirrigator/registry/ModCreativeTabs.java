/*
 * Registers one creative tab that uses the irrigator item as its icon and lists six of the mod's
 * items.
 */
package com.example.autoirrigator.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "autoirrigator");

    /**
     * The icon and the contents are lambdas, so the items are fetched only when the tab is built,
     * after item registration. Entries appear in the order they are added below.
     */
    public static final RegistryObject<CreativeModeTab> COZY_FARM = TABS.register("cozy_farm", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.autoirrigator.cozy_farm"))
                    .m_257737_(() -> new ItemStack(ModItems.IRRIGATOR_ITEM.get()))
                    .m_257501_((params, output) -> {
                        // A new item in ModItems shows in this tab only once it is added here.
                        output.m_246326_(ModItems.IRRIGATOR_ITEM.get());
                        output.m_246326_(ModItems.COPPER_IRRIGATOR_ITEM.get());
                        output.m_246326_(ModItems.RAIN_COLLECTOR.get());
                        output.m_246326_(ModItems.MANURE.get());
                        output.m_246326_(ModItems.FERTILIZER_BASIC.get());
                        output.m_246326_(ModItems.FERTILIZER.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
