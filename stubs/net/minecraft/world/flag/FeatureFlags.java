// Stand-in for the game and its loader: the feature sets; only the vanilla one exists.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();

    private FeatureFlags() {
    }
}
