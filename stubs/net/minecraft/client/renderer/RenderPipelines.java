// Stand-in for the game and its loader: the render pipelines; nothing is rendered, so they are mere tokens.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final Object GUI_TEXTURED = new Object();

    private RenderPipelines() {
    }
}
