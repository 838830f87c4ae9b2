// Stand-in for the game and its loader: the context a display resolves in; only the empty one exists.
package net.minecraft.util.context;

public final class ContextMap {
    public static final ContextMap EMPTY = new ContextMap();

    private ContextMap() {
    }
}
