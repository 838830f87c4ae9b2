// Stand-in for the game and its loader: the features a registered object needs.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
