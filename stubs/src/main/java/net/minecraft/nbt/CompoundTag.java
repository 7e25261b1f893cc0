// Stand-in for Minecraft's CompoundTag: named values; a missing or mistyped key reads 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public byte m_7060_() { return 10; }
    public String m_7916_() { return values.toString(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * A StringTag put here reads back from m_128461_ as the missing-key result, since that getter
     * wants a plain String; Minecraft's getString reads such a tag.
     */
    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128385_(String key, int[] value) { values.put(key, value); }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a : new int[0]; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }
}
