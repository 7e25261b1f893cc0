/*
 * Registers three block entity types under the autoirrigator namespace through a DeferredRegister.
 * Each supplier reads blocks from ModBlocks, so it only runs once those blocks are registered.
 * IRRIGATOR and CREATE_IRRIGATOR accept the same two blocks.
 */
package com.example.autoirrigator.registry;

import com.example.autoirrigator.block.CreateIrrigatorBlockEntity;
import com.example.autoirrigator.block.IrrigatorBlockEntity;
import com.example.autoirrigator.block.RainCollectorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "autoirrigator");

    /**
     * Both irrigator blocks are valid holders of this type.
     */
    public static final RegistryObject<BlockEntityType<IrrigatorBlockEntity>> IRRIGATOR =
            BLOCK_ENTITIES.register("irrigator", () -> BlockEntityType.Builder.m_155273_(
                    IrrigatorBlockEntity::new,
                    ModBlocks.IRRIGATOR.get(),
                    ModBlocks.COPPER_IRRIGATOR.get()
            ).m_58966_(null));

    /**
     * Lists the same valid blocks as IRRIGATOR, so which of the two types a block actually creates
     * is decided by the block itself.
     */
    public static final RegistryObject<BlockEntityType<CreateIrrigatorBlockEntity>> CREATE_IRRIGATOR =
            BLOCK_ENTITIES.register("create_irrigator", () -> BlockEntityType.Builder.m_155273_(
                    CreateIrrigatorBlockEntity::new,
                    ModBlocks.IRRIGATOR.get(),
                    ModBlocks.COPPER_IRRIGATOR.get()
            ).m_58966_(null));

    /**
     * Valid only for the rain collector block.
     */
    public static final RegistryObject<BlockEntityType<RainCollectorBlockEntity>> RAIN_COLLECTOR =
            BLOCK_ENTITIES.register("rain_collector", () -> BlockEntityType.Builder.m_155273_(
                    RainCollectorBlockEntity::new,
                    ModBlocks.RAIN_COLLECTOR.get()
            ).m_58966_(null));

    private ModBlockEntities() {
    }
}
