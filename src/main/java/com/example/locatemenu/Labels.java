/*
 * Display names and curated ordering for locate targets. STRUCTURE_ORDER and BIOME_ORDER give
 * vanilla paths in menu order, and Catalog.rank uses each path's index as its sort rank. name
 * splits a full id into namespace and path, builds a plain name through plainName, and for biomes
 * wraps it in a translation key with that plain name as the fallback. plainName tries the NICE
 * overrides, then the village rule, then prettify on the last path segment.
 */
package com.example.locatemenu;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;

public final class Labels {

    /**
     * Hand-curated vanilla structures in the order they should appear. Anything not
     * listed here (plus every modded structure) is appended alphabetically after.
     */
    public static final List<String> STRUCTURE_ORDER = List.of(
            "village_plains", "village_desert", "village_savanna", "village_snowy", "village_taiga",
            "pillager_outpost", "mansion", "monument", "stronghold",
            "ancient_city", "trail_ruins", "trial_chambers",
            "desert_pyramid", "jungle_pyramid", "igloo", "swamp_hut",
            "shipwreck", "shipwreck_beached",
            "ocean_ruin_cold", "ocean_ruin_warm", "buried_treasure",
            "mineshaft", "mineshaft_mesa",
            "ruined_portal", "ruined_portal_desert", "ruined_portal_jungle", "ruined_portal_swamp",
            "ruined_portal_mountain", "ruined_portal_ocean", "ruined_portal_nether",
            "fortress", "bastion_remnant", "nether_fossil",
            "end_city"
    );

    /**
     * Indexes act as ranks. A vanilla biome missing from this list ranks 1000, after every listed
     * one.
     */
    public static final List<String> BIOME_ORDER = List.of(
            "plains", "desert", "forest", "jungle", "savanna", "taiga", "snowy_plains", "swamp",
            "mushroom_fields", "badlands", "cherry_grove", "dark_forest", "pale_garden",
            "ice_spikes", "bamboo_jungle", "mangrove_swamp", "meadow",
            "deep_dark", "lush_caves", "dripstone_caves",
            "nether_wastes", "crimson_forest", "warped_forest", "soul_sand_valley", "basalt_deltas",
            "the_end"
    );

    /**
     * These overrides apply only to the minecraft namespace and are checked before the village
     * rule.
     */
    private static final Map<String, String> NICE = Map.ofEntries(
            Map.entry("mansion", "Woodland Mansion"),
            Map.entry("monument", "Ocean Monument"),
            Map.entry("fortress", "Nether Fortress"),
            Map.entry("desert_pyramid", "Desert Temple"),
            Map.entry("jungle_pyramid", "Jungle Temple"),
            Map.entry("swamp_hut", "Witch Hut"),
            Map.entry("bastion_remnant", "Bastion Remnant"),
            Map.entry("shipwreck_beached", "Beached Shipwreck"),
            Map.entry("ocean_ruin_cold", "Cold Ocean Ruin"),
            Map.entry("ocean_ruin_warm", "Warm Ocean Ruin"),
            Map.entry("mineshaft_mesa", "Badlands Mineshaft"),
            Map.entry("ruined_portal_desert", "Desert Ruined Portal"),
            Map.entry("ruined_portal_jungle", "Jungle Ruined Portal"),
            Map.entry("ruined_portal_swamp", "Swamp Ruined Portal"),
            Map.entry("ruined_portal_mountain", "Mountain Ruined Portal"),
            Map.entry("ruined_portal_ocean", "Ocean Ruined Portal"),
            Map.entry("ruined_portal_nether", "Nether Ruined Portal")
    );

    private Labels() {
    }

    /**
     * Display name for a target. Biomes resolve through the game's translation keys
     * with the plain name as fallback; structures use the plain name.
     */
    public static class_2561 name(String category, String fullId) {
        // For example, "minecraft:desert_pyramid" gives ns minecraft and path desert_pyramid,
        // which plainName turns into "Desert Temple". An id with no colon is treated as minecraft.
        int i = fullId.indexOf(':');
        String ns = i < 0 ? "minecraft" : fullId.substring(0, i);
        String path = i < 0 ? fullId : fullId.substring(i + 1);

        String plain = plainName(ns, path);
        if (category.equals("biome")) {
            // The translation key uses dots in place of slashes. For example, "mymod:caves/deep"
            // gives "biome.mymod.caves.deep", with "Deep" as the fallback.
            return class_2561.method_48321("biome." + ns + "." + path.replace('/', '.'), plain);
        }
        return class_2561.method_43470(plain);
    }

    public static String plainName(String ns, String path) {
        if (ns.equals("minecraft")) {
            String nice = NICE.get(path);
            if (nice != null) {
                return nice;
            }
            if (path.startsWith("village_")) {
                // For example, "village_snowy" becomes "Snowy Village".
                return prettify(path.substring("village_".length())) + " Village";
            }
        }
        // Only the last path segment is used: "ruins/big_tower" gives "Big Tower". With no slash,
        // lastIndexOf returns -1, so the whole path is used.
        String last = path.substring(path.lastIndexOf('/') + 1);
        return prettify(last);
    }

    public static String prettify(String id) {
        StringBuilder sb = new StringBuilder();
        // Hyphens count as separators. Empty pieces are skipped, so "a__b" gives "A B" and an
        // empty id gives "". Only each word's first letter is uppercased and the rest keeps its
        // case.
        for (String w : id.replace('-', '_').split("_")) {
            if (w.isEmpty()) {
                continue;
            }
            if (!sb.isEmpty()) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }
}
