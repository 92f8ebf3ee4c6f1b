package com.example.locatemenu;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Tiny blit helper kept out of screen layout code. */
final class Blit {

    private Blit() {
    }

    /**
     * Draws the whole 128x128 texture scaled down to a size-by-size square, tinted by argb.
     */
    static void picture(class_332 g, class_2960 tex, int x, int y, int size, int argb) {
        g.method_25293(class_10799.field_56883, tex, x, y, 0.0F, 0.0F, size, size, 128, 128, 128, 128, argb);
    }
}
