// Stand-in for the game and its loader: a registry entry's holder that answers for the tags the host binds.
package net.minecraft.core;

import java.util.Collection;
import java.util.Set;

import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final T value;
    private Set<TagKey<T>> tags = Set.of();

    public Holder(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }

    /**
     * Host side: replaces the tags this entry belongs to, as loading tag data would.
     */
    public void bindTags(Collection<TagKey<T>> tags) {
        this.tags = Set.copyOf(tags);
    }
}
