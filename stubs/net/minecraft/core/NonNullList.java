// Stand-in for the game and its loader: a fixed-size list that refuses null.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * clear() throws UnsupportedOperationException here, unlike the game's list, which resets every
 * slot to the default value.
 */
public final class NonNullList<E> extends AbstractList<E> {
    private final List<E> items;

    private NonNullList(List<E> items) {
        this.items = items;
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(defaultValue))));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E value) {
        return items.set(index, Objects.requireNonNull(value));
    }

    @Override
    public int size() {
        return items.size();
    }
}
