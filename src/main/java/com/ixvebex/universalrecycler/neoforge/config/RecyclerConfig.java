/*
 * Loads the recycler settings from a JSON file in the config directory, creating that file with
 * defaults on first run. load() reads and checks a return multiplier, a damaged-items flag and a
 * blacklist, then publishes them to static fields that the accessors and isBlacklisted read.
 * Blacklist entries are either plain item IDs or item tags marked with a leading "#".
 */
package com.ixvebex.universalrecycler.neoforge.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.FMLPaths;

public final class RecyclerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Used only when the file has no "blacklist" key; an explicit empty array yields an empty
     * blacklist instead.
     */
    private static final List<String> DEFAULT_BLACKLIST = List.of("#minecraft:planks");
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("universalrecycler.json");

    /**
     * These defaults stay in effect until load() succeeds, and they are kept whenever a load
     * fails.
     */
    private static double globalReturnMultiplier = 1.0D;
    private static boolean allowDamagedItems = true;
    private static Set<String> blacklistedItemIds = Set.of();
    private static Set<TagKey<Item>> blacklistedTags = Set.of();

    private RecyclerConfig() {
    }

    public static void load() {
        try {
            // Only a missing file is created; an existing file is never overwritten here.
            if (Files.notExists(CONFIG_PATH)) {
                Files.createDirectories(CONFIG_PATH.getParent());
                Files.writeString(CONFIG_PATH, """
                        {
                          "globalReturnMultiplier": 1.0,
                          "allowDamagedItems": true,
                          "blacklist": [
                            "#minecraft:planks"
                          ]
                        }
                        """);
            }

            JsonElement parsed = JsonParser.parseString(Files.readString(CONFIG_PATH));
            if (!parsed.isJsonObject()) {
                throw new IllegalArgumentException("The root JSON value must be an object");
            }

            JsonObject json = parsed.getAsJsonObject();
            double multiplier = readDouble(json, "globalReturnMultiplier", 1.0D);
            boolean damagedItems = readBoolean(json, "allowDamagedItems", true);
            List<String> blacklistEntries = readStringList(json, "blacklist", DEFAULT_BLACKLIST);

            // The range is inclusive and NaN or infinity fail the first test, so 0.0 and 1.0 pass
            // while 1.5 or -0.1 throw.
            if (!Double.isFinite(multiplier) || multiplier < 0.0D || multiplier > 1.0D) {
                throw new IllegalArgumentException("globalReturnMultiplier must be between 0.0 and 1.0");
            }

            // Item IDs are kept as the raw strings from the file and later compared to the
            // registry key's string form, so "minecraft:stone" matches stone but "stone" alone
            // does not.
            Set<String> itemIds = blacklistEntries.stream()
                    .filter(entry -> !entry.startsWith("#"))
                    .collect(Collectors.toUnmodifiableSet());
            // The "#" is stripped before parsing, so "#minecraft:planks" becomes the item tag
            // minecraft:planks.
            Set<TagKey<Item>> tags = blacklistEntries.stream()
                    .filter(entry -> entry.startsWith("#"))
                    .map(entry -> TagKey.create(Registries.ITEM, Identifier.parse(entry.substring(1))))
                    .collect(Collectors.toUnmodifiableSet());

            // When the key was absent, the default list is added and the whole object is written
            // back pretty-printed, keeping any other keys already in the file.
            if (!json.has("blacklist")) {
                json.add("blacklist", GSON.toJsonTree(blacklistEntries));
                Files.writeString(CONFIG_PATH, GSON.toJson(json));
            }

            // Fields are assigned only after every check has passed, so a failing file never
            // leaves a half-applied configuration.
            globalReturnMultiplier = multiplier;
            allowDamagedItems = damagedItems;
            blacklistedItemIds = itemIds;
            blacklistedTags = tags;
        } catch (IOException | JsonParseException | IllegalStateException | IllegalArgumentException exception) {
            throw new IllegalStateException("Unable to load " + CONFIG_PATH, exception);
        }
    }

    /**
     * A JSON null is present but not a primitive, so it throws rather than falling back; a quoted
     * "0.5" also throws because only numeric primitives are accepted.
     */
    private static double readDouble(JsonObject json, String name, double defaultValue) {
        JsonElement element = json.get(name);
        if (element == null) {
            return defaultValue;
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException(name + " must be a number");
        }
        return element.getAsDouble();
    }

    private static boolean readBoolean(JsonObject json, String name, boolean defaultValue) {
        JsonElement element = json.get(name);
        if (element == null) {
            return defaultValue;
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException(name + " must be a boolean");
        }
        return element.getAsBoolean();
    }

    /**
     * One leading "#" is removed before checking that the rest parses as an identifier, but the
     * stored value keeps its "#" so load() can tell tags from IDs; the returned list is
     * unmodifiable.
     */
    private static List<String> readStringList(JsonObject json, String name, List<String> defaultValue) {
        JsonElement element = json.get(name);
        if (element == null) {
            return defaultValue;
        }
        if (!element.isJsonArray()) {
            throw new IllegalArgumentException(name + " must be an array of item IDs or item tags");
        }

        List<String> entries = new ArrayList<>();
        for (JsonElement entry : element.getAsJsonArray()) {
            if (!entry.isJsonPrimitive() || !entry.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException(name + " entries must be strings");
            }

            String value = entry.getAsString();
            String id = value.startsWith("#") ? value.substring(1) : value;
            if (Identifier.tryParse(id) == null) {
                throw new IllegalArgumentException("Invalid item ID or tag in " + name + ": " + value);
            }
            entries.add(value);
        }
        return List.copyOf(entries);
    }

    public static double globalReturnMultiplier() {
        return globalReturnMultiplier;
    }

    public static boolean allowDamagedItems() {
        return allowDamagedItems;
    }

    /**
     * The exact ID lookup runs first; tags are checked only on a miss, so oak planks match through
     * #minecraft:planks even without its ID being listed.
     */
    public static boolean isBlacklisted(Item item) {
        String itemId = BuiltInRegistries.ITEM.getKey(item).toString();
        return blacklistedItemIds.contains(itemId)
                || blacklistedTags.stream().anyMatch(tag -> item.builtInRegistryHolder().is(tag));
    }
}
