// Stand-in for Forge's ModList: the ids of the mods that the host loaded.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String id) { return mods.contains(id); }
    public Set<String> mods() { return mods; }
}
