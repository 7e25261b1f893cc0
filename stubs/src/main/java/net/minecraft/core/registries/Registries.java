// Stand-in for Minecraft's Registries: the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = new ResourceKey<>(BuiltInRegistries.CREATIVE_MODE_TAB);
}
