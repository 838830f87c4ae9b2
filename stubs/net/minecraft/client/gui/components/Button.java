// Stand-in for the game and its loader: a button; its text and place are not kept, since nothing is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Button {
    private final OnPress onPress;
    public boolean active = true;

    private Button(OnPress onPress) {
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(onPress);
    }

    /**
     * A click: the handler runs only while the button is active.
     */
    public void onPress() {
        if (active) {
            onPress.onPress(this);
        }
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final OnPress onPress;

        private Builder(OnPress onPress) {
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return this;
        }

        public Button build() {
            return new Button(onPress);
        }
    }
}
