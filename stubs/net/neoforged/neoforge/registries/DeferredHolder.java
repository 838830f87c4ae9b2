// Stand-in for the game and its loader: an object that a deferred register fills in when its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public Identifier getId() {
        return key.location();
    }

    /**
     * Throws until the registration event has run.
     */
    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + key.location());
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    void bind(R registered) {
        value = (T) registered;
    }
}
