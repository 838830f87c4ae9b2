// Stand-in for the game and its loader: a translated text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public final class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    /**
     * The text from the loaded language files, or the key itself where none has it.
     */
    public String getString() {
        return Language.getOrDefault(key);
    }

    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(getString());
    }
}
