// Stand-in for Minecraft's CompoundTag: named values; a missing or mistyped one reads as 0 or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Reads a number only when it was stored as that exact type, so a float read of an int gives 0,
 * unlike Minecraft, which converts any numeric tag.
 */
public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    public float m_128457_(String key) {
        return values.get(key) instanceof Float value ? value : 0.0F;
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public Set<String> m_128431_() {
        return values.keySet();
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    // The list under the key when it is empty or holds tags of the given type id.
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || NbtIo.typeOf(list.get(0)) == type)) {
            return list;
        }
        return new ListTag();
    }

    public UUID m_128342_(String key) {
        if (!(values.get(key) instanceof int[] ints) || ints.length != 4) {
            throw new IllegalArgumentException("Not a UUID: " + key);
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }
}
