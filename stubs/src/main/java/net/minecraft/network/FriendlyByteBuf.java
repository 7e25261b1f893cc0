// Stand-in for Minecraft's FriendlyByteBuf: a growing byte buffer with var-ints and UTF-8 strings.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data = new byte[32];
    private int writer;
    private int reader;

    private void put(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, writer * 2);
        data[writer++] = (byte) b;
    }

    public void writeLong(long v) { for (int shift = 56; shift >= 0; shift -= 8) put((int) (v >>> shift)); }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | (data[reader++] & 0xFF);
        return v;
    }

    public void m_130130_(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) put(v & 0x7F | 0x80);
        put(v);
    }

    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[reader++];
            v |= (b & 0x7F) << shift;
            if (b >= 0) return v;
        }
    }

    public void m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes) put(b);
    }

    public String m_130277_() {
        // No length limit is checked here, unlike Minecraft's readUtf, which rejects strings over
        // its maximum.
        int length = m_130242_();
        reader += length;
        return new String(data, reader - length, length, StandardCharsets.UTF_8);
    }
}
