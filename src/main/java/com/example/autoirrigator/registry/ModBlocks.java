/*
 * Registers the irrigator, copper irrigator and rain collector blocks under the autoirrigator
 * namespace. The two irrigators share createIrrigatorBlock, which picks their block class when the
 * supplier runs at registration. The rain collector is always a RainCollectorBlock.
 */
package com.example.autoirrigator.registry;

import com.example.autoirrigator.block.CreateIrrigatorBlock;
import com.example.autoirrigator.block.IrrigatorBlock;
import com.example.autoirrigator.block.RainCollectorBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "autoirrigator");

    /**
     * The value 2.5 here, against 3.5 for COPPER_IRRIGATOR, is what makes the copper variant the
     * harder of the two.
     */
    public static final RegistryObject<Block> IRRIGATOR =
            BLOCKS.register("irrigator", () -> createIrrigatorBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(2.5F)
                            .m_60918_(SoundType.f_56743_)
                            .m_60999_(), false));

    /**
     * Harder than IRRIGATOR and with the copper sound; createIrrigatorBlock does not use the flag.
     */
    public static final RegistryObject<Block> COPPER_IRRIGATOR =
            BLOCKS.register("copper_irrigator", () -> createIrrigatorBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(3.5F)
                            .m_60918_(SoundType.f_154663_)
                            .m_60999_(), true));

    /**
     * The lowest of the three values at 2.0, with its own sound.
     */
    public static final RegistryObject<Block> RAIN_COLLECTOR =
            BLOCKS.register("rain_collector", () -> new RainCollectorBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(2.0F)
                            .m_60918_(SoundType.f_56736_)
                            .m_60999_()));

    /**
     * Returns CreateIrrigatorBlock when the mod with id "create" is loaded, and IrrigatorBlock
     * otherwise. The check runs once per block at registration, so the choice is fixed for the
     * whole session and applies to both irrigator variants alike.
     */
    private static Block createIrrigatorBlock(BlockBehaviour.Properties props, boolean copper) {
        if (ModList.get().isLoaded("create")) {
            return new CreateIrrigatorBlock(props);
        }
        return new IrrigatorBlock(props);
    }

    private ModBlocks() {
    }
}
