/*
 * Builds, once per server instance, the list of structure and biome targets the menu can offer,
 * and records which levels each one can be found in. For each level, in the order given by
 * orderedLevels, it collects the keyed structure ids from the generator's structure sets and the
 * keyed biome ids from the biome source. Each id is mapped to the levels that produced it. add
 * then sorts each category and fills both the lookup map and the entry list, with structures ahead
 * of biomes. get caches the result, and dimsFor reads the map with the same "category|id" key that
 * add writes.
 */
package com.example.locatemenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * The available locate targets, split by category and mapped to the levels where
 * they can be found. Structures and biomes are collected from the generators of
 * every level (including modded dimensions).
 */
public final class Catalog {

    /**
     * Cache keyed by server identity: a different server object triggers a rebuild, while the same
     * one reuses the built catalog. get is synchronized, which keeps these two fields consistent
     * with each other.
     */
    private static MinecraftServer cachedFor;
    private static Catalog cached;

    /** category + "|" + id  ->  dimensions that can be searched for this target */
    private final Map<String, List<class_5321<class_1937>>> dims = new LinkedHashMap<>();
    /**
     * Filled by add in sorted order: all structures first, then all biomes.
     */
    private final List<MenuEntry> entries = new ArrayList<>();

    private Catalog() {
    }

    public static synchronized Catalog get(MinecraftServer server) {
        // Compares by reference, so a new server instance always gets a fresh catalog even if its
        // levels look the same.
        if (cachedFor != server || cached == null) {
            cached = build(server);
            cachedFor = server;
        }
        return cached;
    }

    public List<MenuEntry> entries() {
        return entries;
    }

    /**
     * The id must be in the same form as MenuEntry.id(), that is the identifier's toString. An
     * unknown pair returns null.
     */
    public List<class_5321<class_1937>> dimsFor(String category, String id) {
        return dims.get(category + "|" + id);
    }

    private static Catalog build(MinecraftServer server) {
        Catalog c = new Catalog();

        Map<class_2960, List<class_5321<class_1937>>> structures = new HashMap<>();
        Map<class_2960, List<class_5321<class_1937>>> biomes = new HashMap<>();

        for (class_3218 level : orderedLevels(server)) {
            // A per-level set means a level is listed at most once for an id, even when several
            // structure sets reference the same structure.
            Set<class_2960> structureIds = new HashSet<>();
            for (class_6880<class_7059> set : level.method_14178().method_46642().method_46697()) {
                for (class_7059.class_7060 e : set.comp_349().comp_510()) {
                    // Entries whose holder has no registry key are skipped silently.
                    e.comp_512().method_40230().ifPresent(k -> structureIds.add(k.method_29177()));
                }
            }
            for (class_2960 id : structureIds) {
                // Levels are visited in orderedLevels order, so the first element of each list is
                // the earliest such level, normally a vanilla one.
                structures.computeIfAbsent(id, k -> new ArrayList<>()).add(level.method_27983());
            }

            Set<class_2960> biomeIds = new HashSet<>();
            for (class_6880<class_1959> h : level.method_14178().method_12129().method_12098().method_28443()) {
                h.method_40230().ifPresent(k -> biomeIds.add(k.method_29177()));
            }
            for (class_2960 id : biomeIds) {
                biomes.computeIfAbsent(id, k -> new ArrayList<>()).add(level.method_27983());
            }
        }

        // Structures are added before biomes, and that call order is what puts them first in
        // entries.
        add(c, "structure", structures, Labels.STRUCTURE_ORDER);
        add(c, "biome", biomes, Labels.BIOME_ORDER);
        return c;
    }

    private static void add(Catalog c, String category, Map<class_2960, List<class_5321<class_1937>>> found,
                            List<String> order) {
        List<class_2960> ids = new ArrayList<>(found.keySet());
        // Sort by curated rank, then namespace, then path. For example, minecraft:village_plains
        // ranks 0, an unlisted minecraft id ranks 1000, and any other namespace ranks 2000 and is
        // sorted alphabetically.
        ids.sort(Comparator.comparingInt((class_2960 id) -> rank(id, order))
                .thenComparing(class_2960::method_12836)
                .thenComparing(class_2960::method_12832));

        for (class_2960 id : ids) {
            List<class_5321<class_1937>> d = found.get(id);
            c.dims.put(category + "|" + id, d);
            // d always has at least one level, because build creates each list only when adding a
            // level. The entry's dim is that first level.
            c.entries.add(new MenuEntry(category, id.toString(), d.get(0).method_29177().toString()));
        }
    }

    /** Vanilla targets are ranked by the hand-curated list; mod/unknown ones follow. */
    private static int rank(class_2960 id, List<String> order) {
        if (id.method_12836().equals("minecraft")) {
            int i = order.indexOf(id.method_12832());
            // Listed vanilla ids take their list index. Unlisted vanilla ids share 1000, which
            // places them after every listed id.
            return i >= 0 ? i : 1000;
        }
        return 2000;
    }

    /** Vanilla dimensions first, then every other level. */
    static List<class_3218> orderedLevels(MinecraftServer server) {
        List<class_3218> out = new ArrayList<>();
        // The three fixed keys come first. A key the server does not resolve (null) is simply
        // skipped.
        for (class_5321<class_1937> k : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            class_3218 l = server.method_3847(k);
            if (l != null) {
                out.add(l);
            }
        }
        for (class_3218 l : server.method_3738()) {
            // This skips the vanilla levels already added above, so each level appears once.
            if (!out.contains(l)) {
                out.add(l);
            }
        }
        return out;
    }

    static class_5321<class_1937> dimKey(String id) {
        // Rebuilds a level key from the dimension string stored in a MenuEntry.
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
    }
}
