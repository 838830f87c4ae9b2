// Stand-in for the game and its loader: the game's folders, under the game directory that the fml.gameDir property names.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", "run"), relative).toAbsolutePath();
    }
}
