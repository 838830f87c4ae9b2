// Stand-in for the game and its loader: saved data being read back.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public final class ValueInput {
    private final Map<String, String> values;

    public ValueInput(ValueOutput saved) {
        this.values = Map.copyOf(saved.values);
    }

    public Optional<String> getString(String key) {
        return Optional.ofNullable(values.get(key));
    }
}
