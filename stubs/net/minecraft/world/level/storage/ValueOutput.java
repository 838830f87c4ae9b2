// Stand-in for the game and its loader: saved data being written.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueOutput {
    final Map<String, String> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
