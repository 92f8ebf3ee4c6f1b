package com.example.locatemenu;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3675;

/**
 * The menu's one drawing style: dark violet panels, crisp one-pixel edges and rounded corners
 * faked with stepped rectangles.
 */
public final class Theme {
    // surfaces
    public static final int BG_TOP = 0xFF1D0C40;          // panel gradient, top
    public static final int BG_BOTTOM = 0xFF0E0524;       // panel gradient, bottom
    public static final int EDGE = 0xFFB26BFF;            // frame accent line
    public static final int CARD = 0xFF261249;            // resting card
    public static final int CARD_HOVER = 0xFF371B6B;      // hovered card
    public static final int TEXT = 0xFFF6EEFF;            // primary text / icons
    public static final int SUBTEXT = 0xFFB9A3E3;         // secondary text
    public static final int BAR_A = 0xFF6D28D9;           // title bar / primary button gradient endpoints
    public static final int BAR_B = 0xFFC084FC;
    public static final int CARD_EDGE = 0xFF5B35A0;       // resting card border
    public static final int HILITE = 0xFFE9D5FF;          // highlight: key badge rim on hover, sparkle tint
    // dark recess behind the key glyph
    public static final int DEEP = 0xFF1A0B38;
    public static final int FIELD_EDGE = 0xFF4A2A85;      // search field frame

    private Theme() {}

    /** True when the pressed button is the left one; looked up by field name, falling back to 0. */
    public static boolean isLeft(int button) {
        // MIN_VALUE means the field has not been looked up yet, so the lookup runs only once.
        if (leftButton == Integer.MIN_VALUE) {
            try {
                leftButton = class_3675.class.getField("MOUSE_BUTTON_LEFT").getInt(null);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                leftButton = 0;
            }
        }
        return button == leftButton;
    }

    private static int leftButton = Integer.MIN_VALUE;

    /**
     * Gives -1 when the field is missing or unreadable.
     */
    public static int key(String field) {
        try {
            return class_3675.class.getField(field).getInt(null);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return -1;
        }
    }

    public static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Right and bottom edges are excluded: x 10 with w 40 covers 10 to 49.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    public static int lerp(int a, int b, float t) {
        // The result is always opaque; input alpha is ignored.
        t = Visuals.clamp01(t);
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        return 0xFF000000
            | (Math.round(ar + (br - ar) * t) << 16)
            | (Math.round(ag + (bg - ag) * t) << 8)
            | Math.round(ab + (bb - ab) * t);
    }

    /** A filled rectangle with 2px stepped corners. */
    public static void rounded(class_332 g, int x, int y, int w, int h, int color) {
        // Three overlapping fills make the corners: the outer row is inset 2px, the next 1px.
        // Shapes below 4x4 lose that form.
        g.method_25294(x + 2, y, x + w - 2, y + h, color);
        g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, color);
        g.method_25294(x, y + 2, x + w, y + h - 2, color);
    }

    /** Outer glow, faked with translucent rounded frames stacked outward. */
    public static void halo(class_332 g, int x, int y, int w, int h, int layers, int alphaEach) {
        // Outermost first. Every layer also covers the area inside it, so alpha piles up toward
        // the box: 7 layers at 22 add up to 154 at the edge.
        for (int i = layers; i >= 1; i--) {
            rounded(g, x - i, y - i, w + i * 2, h + i * 2, argb(alphaEach, EDGE));
        }
    }

    private static int argb(int alpha, int rgb) {
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }

    /** Vertical gradient clipped to the same 2px rounded corners as `rounded`. */
    public static void verticalFill(class_332 g, int x, int y, int w, int h, int top, int bottom) {
        for (int j = 0; j < h; j++) {
            // Same corner insets as rounded, per row.
            int inset = j == 0 || j == h - 1 ? 2 : j == 1 || j == h - 2 ? 1 : 0;
            // A one-row fill uses the top color, avoiding a division by zero.
            g.method_25294(x + inset, y + j, x + w - inset, y + j + 1, lerp(top, bottom, h <= 1 ? 0 : (float) j / (h - 1)));
        }
    }

    /** A horizontal gradient bar, rounded. */
    public static void bar(class_332 g, int x, int y, int w, int h, int left, int right) {
        for (int i = 0; i < w; i++) {
            // The same insets as verticalFill, applied per column.
            int inset = i == 0 || i == w - 1 ? 2 : i == 1 || i == w - 2 ? 1 : 0;
            g.method_25294(x + i, y + inset, x + i + 1, y + h - inset, lerp(left, right, w <= 1 ? 0 : (float) i / (w - 1)));
        }
    }

    public static void panel(class_332 g, int x, int y, int w, int h) {
        // Order matters: halo, then a 1px frame, then the fill over it, leaving only a 1px rim
        // visible.
        halo(g, x, y, w, h, 7, 22);
        rounded(g, x - 1, y - 1, w + 2, h + 2, EDGE);
        verticalFill(g, x, y, w, h, BG_TOP, BG_BOTTOM);
    }

    /** A card. `hover` in 0..1 drives glow and brightness. */
    public static void card(class_332 g, int x, int y, int w, int h, float hover) {
        // Below 0.05 there is no halo; its strength grows with hover up to alpha 32.
        if (hover > 0.05f) halo(g, x, y, w, h, 5, Math.round(32 * hover));
        rounded(g, x - 1, y - 1, w + 2, h + 2, lerp(CARD_EDGE, EDGE, hover));
        verticalFill(g, x, y, w, h, lerp(CARD, CARD_HOVER, hover), lerp(BG_BOTTOM, CARD, hover));
    }

    /** The recessed well behind every item and picture. */
    public static void well(class_332 g, int x, int y, int w, int h) {
        rounded(g, x - 1, y - 1, w + 2, h + 2, 0xFF3A1F70);
        rounded(g, x, y, w, h, 0xFF0C0420);
    }

    /** The search field frame; the accent edge marks focus. */
    public static void field(class_332 g, int x, int y, int w, int h, boolean focused) {
        rounded(g, x - 1, y - 1, w + 2, h + 2, focused ? EDGE : FIELD_EDGE);
        rounded(g, x, y, w, h, BG_BOTTOM);
    }

    /** A full pill button. `primary` fills with the gradient bar instead of the card surface. */
    public static void button(class_332 g, class_327 font, int x, int y, int w, int h, String label, boolean enabled, boolean primary, boolean hover) {
        if (!enabled) {
            rounded(g, x, y, w, h, 0xFF2B2440);
            // A disabled button ignores hover and primary.
            text(g, font, label, x + (w - font.method_1727(label)) / 2, y + (h - 8) / 2, 0xFF7C7494, false);
            return;
        }
        if (hover) halo(g, x, y, w, h, 3, 34);
        rounded(g, x - 1, y - 1, w + 2, h + 2, hover ? 0xFFFFFFFF : EDGE);
        if (primary) {
            bar(g, x, y, w, h, BAR_A, BAR_B);
        } else {
            rounded(g, x, y, w, h, hover ? CARD_HOVER : CARD);
        }
        text(g, font, label, x + (w - font.method_1727(label)) / 2, y + (h - 8) / 2, 0xFFFFFFFF, true);
    }

    /** The close button: a small rounded square with an x that brightens on hover. */
    public static void closeButton(class_332 g, class_327 font, int x, int y, int size, boolean hover) {
        rounded(g, x - 1, y - 1, size + 2, size + 2, hover ? 0xFFFFFFFF : EDGE);
        rounded(g, x, y, size, size, hover ? CARD_EDGE : 0xFF2A1450);
        text(g, font, "x", x + (size - font.method_1727("x")) / 2 + 1, y + (size - 8) / 2, 0xFFFFFFFF, false);
    }

    /** Centered title with a soft aura behind it. */
    public static void glowTitle(class_332 g, class_327 font, class_2561 title, int centerX, int y) {
        int x = centerX - font.method_27525(title) / 2;
        // Four copies offset by 1px at alpha 0x66 form the aura; the white copy goes last so it
        // lies on top.
        int halo = argb(0x66, BAR_B);
        g.method_51439(font, title, x - 1, y, halo, false);
        g.method_51439(font, title, x + 1, y, halo, false);
        g.method_51439(font, title, x, y - 1, halo, false);
        g.method_51439(font, title, x, y + 1, halo, false);
        g.method_51439(font, title, x, y, 0xFFFFFFFF, false);
    }

    /** One keyboard letter in a rounded key cap; rim and letter brighten on hover. */
    public static void keyBadge(class_332 g, class_327 font, String key, int centerX, int y, float hover) {
        int kx = centerX - 6;
        // A 14x13 rim around a 12x11 face, centered on centerX.
        rounded(g, kx - 1, y - 1, 14, 13, lerp(CARD_EDGE, HILITE, hover));
        rounded(g, kx, y, 12, 11, DEEP);
        text(g, font, key, kx + (12 - font.method_1727(key)) / 2 + 1, y + 2, lerp(SUBTEXT, 0xFFFFFFFF, hover), false);
    }

    /** A four-point sparkle at (cx, cy). `phaseMs` offsets its pulse. */
    public static void sparkle(class_332 g, int cx, int cy, int size, long phaseMs) {
        // The pulse repeats about every 1.63s (2π × 260ms); alpha swings from 0x5A to 0xF0.
        double wave = 0.5 + 0.5 * Math.sin((System.currentTimeMillis() + phaseMs) / 260.0);
        int alpha = 0x5A + (int) (wave * 0x96);
        int white = argb(alpha, 0xFFFFFF);
        int tint = argb(alpha / 2, HILITE);
        // Tinted arms reach size pixels each way; the brighter 3px cross is drawn on top.
        g.method_25294(cx - size, cy, cx + size + 1, cy + 1, tint);
        g.method_25294(cx, cy - size, cx + 1, cy + size + 1, tint);
        g.method_25294(cx - 1, cy, cx + 2, cy + 1, white);
        g.method_25294(cx, cy - 1, cx + 1, cy + 2, white);
    }

    /** A 16px item icon scaled up, anchored top-left like blit. */
    public static void scaledItem(class_332 g, class_1799 stack, float x, float y, float scale) {
        // The push and pop keep the transform from leaking. Translating before scaling keeps x and
        // y in screen pixels; at 2.5 a 16px item covers 40px.
        g.method_51448().pushMatrix();
        g.method_51448().translate(x, y);
        g.method_51448().scale(scale, scale);
        g.method_51427(stack, 0, 0);
        g.method_51448().popMatrix();
    }

    public static void text(class_332 g, class_327 font, String s, int x, int y, int color, boolean shadow) {
        g.method_51433(font, s, x, y, color, shadow);
    }

}
