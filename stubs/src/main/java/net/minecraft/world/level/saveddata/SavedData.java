// Stand-in for Minecraft's SavedData; the stand-in storage saves all loaded data on restart, dirty or not.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public void m_77762_() { }

    public abstract CompoundTag m_7176_(CompoundTag tag);
}
