// Stand-in for Minecraft's TagKey: a tag and the ids it holds.
package net.minecraft.tags;

import java.util.Set;

public class TagKey<T> {
    private final Set<String> ids;

    public TagKey(String... ids) {
        this.ids = Set.of(ids);
    }

    public boolean contains(T value) {
        return ids.contains(value.toString());
    }
}
