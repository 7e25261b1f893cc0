// Stand-in for Forge's ForgeRegistries, as keys of the registries that the mod fills.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Forge's fields of these names are registries; its registry keys live in ForgeRegistries.Keys.
 */
public final class ForgeRegistries {
    public static final ResourceKey<Registry<Block>> BLOCKS = new ResourceKey<>(BuiltInRegistries.f_256975_);
    public static final ResourceKey<Registry<Item>> ITEMS = new ResourceKey<>(BuiltInRegistries.ITEM);
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = new ResourceKey<>(BuiltInRegistries.BLOCK_ENTITY_TYPE);
}
