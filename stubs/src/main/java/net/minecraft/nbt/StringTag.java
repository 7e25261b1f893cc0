// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String m_7916_) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public byte m_7060_() { return 8; }
}
