package com.example.locatemenu;

import java.util.Random;

/**
 * Paints an entry's 128x128 picture when no custom file exists: sky and ground tinted by the
 * dimension, with a shape seeded from the id (buildings for structures, hills and trees for
 * biomes). The same arguments always give the same pixels.
 */
final class Painter {
    private static final int SIZE = 128;

    private Painter() {}

    /** ARGB pixels, row by row: index y * 128 + x. */
    static int[] paint(String category, String id, String dim) {
        int[] px = new int[SIZE * SIZE];
        Random rnd = new Random(id.hashCode());
        int[] sky = switch (dim) {
            case "minecraft:the_nether" -> new int[] {0xFF3A0A08, 0xFF8A2A12};
            case "minecraft:the_end" -> new int[] {0xFF0A0618, 0xFF3A2A5A};
            case "minecraft:overworld" -> new int[] {0xFF4A7FD0, 0xFFBFDFFF};
            default -> new int[] {Theme.lerp(0xFF101830, dim.hashCode() | 0xFF000000, 0.5f), 0xFFB9A3E3};
        };
        int ground = switch (dim) {
            case "minecraft:the_nether" -> 0xFF6A1E1E;
            case "minecraft:the_end" -> 0xFFDCD89A;
            default -> 0xFF4E8A3A;
        };
        int horizon = 84 + rnd.nextInt(12);
        for (int y = 0; y < SIZE; y++) {
            int row = y < horizon ? Theme.lerp(sky[0], sky[1], (float) y / horizon)
                    : Theme.lerp(ground, 0xFF000000, (y - horizon) / (float) SIZE);
            for (int x = 0; x < SIZE; x++) px[y * SIZE + x] = row;
        }
        int shade = Theme.lerp(ground, 0xFF000000, 0.45f);
        if (category.equals("structure")) {
            // Towers of seeded widths and heights, each with a roof and windows.
            for (int n = 2 + rnd.nextInt(3), i = 0; i < n; i++) {
                int w = 14 + rnd.nextInt(22);
                int x0 = 8 + rnd.nextInt(SIZE - 16 - w);
                int top = horizon - 20 - rnd.nextInt(50);
                int wall = Theme.lerp(0xFF8A8A8A, 0xFF5A4030, rnd.nextFloat());
                rect(px, x0, top, w, horizon - top + 4, wall);
                for (int r = 0; r < w / 2 + 1; r++) rect(px, x0 + r, top - r, w - 2 * r, 1, shade);
                for (int wy = top + 5; wy < horizon - 6; wy += 9) {
                    for (int wx = x0 + 3; wx < x0 + w - 5; wx += 7) rect(px, wx, wy, 3, 4, 0xFFFFE08A);
                }
            }
        } else {
            // Rolling hills of a seeded shape, then trees on the nearer slope.
            double f = 0.03 + rnd.nextDouble() * 0.05;
            double phase = rnd.nextDouble() * Math.PI * 2;
            int amp = 6 + rnd.nextInt(16);
            for (int x = 0; x < SIZE; x++) {
                int h = horizon - amp - (int) (amp * Math.sin(x * f + phase));
                rect(px, x, h, 1, horizon - h, shade);
            }
            int leaf = Theme.lerp(ground, 0xFFFFFFFF, 0.25f);
            for (int n = 3 + rnd.nextInt(6), i = 0; i < n; i++) {
                int tx = 4 + rnd.nextInt(SIZE - 12);
                int ty = horizon + 4 + rnd.nextInt(SIZE - horizon - 20);
                rect(px, tx + 3, ty, 2, 10, 0xFF5A3A20);
                rect(px, tx, ty - 8, 8, 9, leaf);
            }
        }
        return px;
    }

    private static void rect(int[] px, int x, int y, int w, int h, int color) {
        for (int j = Math.max(0, y); j < Math.min(SIZE, y + h); j++) {
            for (int i = Math.max(0, x); i < Math.min(SIZE, x + w); i++) px[j * SIZE + i] = color;
        }
    }
}
