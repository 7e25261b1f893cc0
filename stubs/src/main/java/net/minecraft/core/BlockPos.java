// Stand-in for Minecraft's BlockPos: an immutable x, y, z with the packed long form.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.dx, d.dy, d.dz); }
    public long m_121878_() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
}
