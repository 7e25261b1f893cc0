// Stand-in for Minecraft's NBT Tag: a value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    String m_7916_();
}
