package com.example.locatemenu;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;

/** Names, colours, pictures and easing curves shared by the menu screens. */
final class Visuals {
    /** Titles and card labels are drawn in bold. */
    static final class_124 BOLD = class_124.field_1067;
    static final class_124 HEADER = BOLD;

    private Visuals() {}

    static class_2561 name(MenuEntry e) {
        return Labels.name(e.category(), e.id());
    }

    static String modName(String namespace) {
        return namespace.equals("minecraft") ? "Minecraft" : Labels.prettify(namespace);
    }

    /** "minecraft:the_nether" gives "The Nether". */
    static String dimName(String dim) {
        int i = dim.indexOf(':');
        return Labels.plainName(i < 0 ? "minecraft" : dim.substring(0, i), dim.substring(i + 1));
    }

    static int dimColor(String dim) {
        return switch (dim) {
            case "minecraft:overworld" -> 0xFF7FD67F;
            case "minecraft:the_nether" -> 0xFFFF7A5C;
            case "minecraft:the_end" -> 0xFFE8E29A;
            default -> Theme.SUBTEXT;
        };
    }

    /** The dimension for vanilla entries, the mod for the rest. */
    static String subtitle(MenuEntry e) {
        return e.namespace().equals("minecraft") ? dimName(e.dim()) : modName(e.namespace());
    }

    static class_2960 picture(MenuEntry e) {
        return Pictures.of(e.category(), e.id(), e.dim());
    }

    /** The Home card's picture: painted like an entry of that category, under the mod's own id. */
    static class_2960 categoryPicture(String category) {
        return Pictures.of(category, LocateMenu.MOD_ID + ":" + category, "minecraft:overworld");
    }

    static class_1799 icon(MenuEntry e) {
        return new class_1799(class_1802.field_8251);
    }

    static class_2561 in(class_124 style, String text) {
        return class_2561.method_43470(text).method_27692(style);
    }

    /** The text in the style, cut with ".." where it is wider than width. */
    static class_2561 fit(class_327 font, String text, int width, class_124 style) {
        if (font.method_1727(text) > width) {
            text = font.method_27523(text, width - font.method_1727("..")) + "..";
        }
        return in(style, text);
    }

    static float easeOutBack(float t) {
        float u = clamp01(t) - 1f;
        return 1f + 2.70158f * u * u * u + 1.70158f * u * u;
    }

    static float easeOutCubic(float t) {
        float u = 1f - clamp01(t);
        return 1f - u * u * u;
    }

    static float clamp01(float t) {
        return Math.max(0f, Math.min(1f, t));
    }

    /** Eases value toward target, closing the gap at `rate` per second, exponentially. */
    static float approach(float value, float target, float dt, float rate) {
        return target + (value - target) * (float) Math.exp(-rate * dt);
    }
}
