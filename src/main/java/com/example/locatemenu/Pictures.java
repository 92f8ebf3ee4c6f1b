package com.example.locatemenu;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Pictures for menu entries, resolved once per entry and cached.
 *
 * Precedence: a real file under `textures/gui/custom/<category>/` always wins. Otherwise the
 * picture is painted once by `Painter` and its pixels are uploaded as a 128x128 dynamic texture.
 */
final class Pictures {
    /**
     * Keyed by "category|id"; nothing is ever removed.
     */
    private static final Map<String, class_2960> CACHE = new HashMap<>();
    /**
     * Both hits and misses are remembered for the life of the map.
     */
    private static final Map<class_2960, Boolean> EXISTS = new HashMap<>();

    private Pictures() {}

    /** The picture to draw, painting and caching it on the first ask. Never returns null. */
    static class_2960 of(String category, String id, String dim) {
        String key = category + "|" + id;
        class_2960 cached = CACHE.get(key);
        if (cached != null) return cached;

        // Custom art is looked up by the entry's id.
        class_2960 custom = class_2960.method_60655(LocateMenu.MOD_ID,
            "textures/gui/custom/" + category + "/" + clean(id.replace(':', '/')) + ".png");
        if (exists(custom)) {
            CACHE.put(key, custom);
            return custom;
        }

        // Painter's pixels are read row by row, 128 wide: index y * 128 + x.
        int[] argb = Painter.paint(category, id, dim);
        class_1011 img = new class_1011(128, 128, false);
        for (int y = 0; y < 128; y++) {
            for (int x = 0; x < 128; x++) img.method_61941(x, y, argb[y * 128 + x]);
        }
        class_2960 loc = class_2960.method_60655(LocateMenu.MOD_ID,
            "generated/" + category + "/" + clean(id.replace(':', '/')));
        class_1043 tex = new class_1043(() -> "Locate Menu picture " + key, img);
        tex.method_4524();
        class_310.method_1551().method_1531().method_4616(loc, tex);
        CACHE.put(key, loc);
        return loc;
    }

    private static boolean exists(class_2960 id) {
        return EXISTS.computeIfAbsent(id, k -> class_310.method_1551().method_1478().method_14486(k).isPresent());
    }

    private static String clean(String path) {
        StringBuilder sb = new StringBuilder();
        for (char c : path.toLowerCase(Locale.ROOT).toCharArray()) {
            // Keeps a-z, 0-9, '/', '.', '_' and '-', after lowercasing; every other character
            // becomes '_'.
            sb.append((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '/' || c == '.' || c == '_' || c == '-' ? c : '_');
        }
        return sb.toString();
    }
}
