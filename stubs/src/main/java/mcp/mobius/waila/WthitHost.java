// Stand-in for WTHIT's runtime: loads the @WailaPlugin classes it is given and collects the body lines that their providers add for a looked-at block.
package mcp.mobius.waila;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.WailaPlugin;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class WthitHost {
    private record Provider(IBlockComponentProvider provider, Class<?> target, int priority) {
    }

    private record Accessor(Level getLevel, BlockPos getPosition, BlockState getBlockState) implements IBlockAccessor {
    }

    private static final List<Provider> PROVIDERS = new ArrayList<>();

    public static void load(Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> type : classes) {
            if (!type.isAnnotationPresent(WailaPlugin.class)) continue;
            ((IWailaPlugin) type.getConstructor().newInstance())
                    .register((provider, position, target, priority) -> PROVIDERS.add(new Provider(provider, target, priority)));
        }
    }

    public static List<Component> lookAt(Level level, BlockPos pos) {
        List<Component> lines = new ArrayList<>();
        Accessor accessor = new Accessor(level, pos, level.m_8055_(pos));
        // The registered position is ignored, so every line goes to the body, and the config is
        // null; WTHIT keeps head, body and tail apart and passes its config.
        PROVIDERS.stream().filter(p -> p.target().isInstance(accessor.getBlockState().m_60734_()))
                .sorted(Comparator.comparingInt(Provider::priority))
                .forEach(p -> p.provider().appendBody(lines::add, accessor, null));
        return lines;
    }
}
