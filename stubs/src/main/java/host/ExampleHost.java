// The example host: starts the mod as Forge and the game would, in the stand-in world, and prints what it registered.
package host;

import java.util.List;

import mcp.mobius.waila.WthitHost;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ExampleHost {
    /** Loads the mod beside the other mod ids given (such as "create") and returns a new server level. */
    public static ServerLevel start(String... otherMods) throws ReflectiveOperationException {
        ModList.get().mods().addAll(List.of(otherMods));
        Class<?> modClass = Class.forName("com.example.autoirrigator.AutoIrrigator");
        ModList.get().mods().add(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor().newInstance();
        // Only these four registries get a RegisterEvent, in this order; Forge posts one for every
        // registry.
        for (ResourceKey<?> key : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, Registries.f_279569_)) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(key));
        }
        WthitHost.load(Class.forName("com.example.autoirrigator.compat.wthit.WthitGrowthPlugin"));
        return new ServerLevel();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start(args);
        print("Block", BuiltInRegistries.f_256975_, block -> block.m_49954_().getString() + " (" + block.getClass().getSimpleName() + ")");
        print("Item", BuiltInRegistries.ITEM, ExampleHost::name);
        print("Block entity type", BuiltInRegistries.BLOCK_ENTITY_TYPE, type -> "");
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> System.out.println("Creative tab " + id + " "
                + tab.title.getString() + ": " + String.join(", ", tab.entries().stream().map(ExampleHost::name).toList())));
    }

    private static <T> void print(String kind, Registry<T> registry, java.util.function.Function<T, String> describe) {
        registry.entries().forEach((id, value) -> {
            if (!id.m_135827_().equals("minecraft")) System.out.println(kind + " " + id + " " + describe.apply(value));
        });
    }

    private static String name(Item item) {
        var id = BuiltInRegistries.ITEM.m_7981_(item);
        return Component.m_237115_((item instanceof BlockItem ? "block." : "item.") + id.m_135827_() + "." + id.m_135815_()).getString();
    }
}
