// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: NativeImage.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1011 {
    final BufferedImage image;

    public class_1011(int width, int height, boolean useStb) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void method_61941(int x, int y, int argb) {
        image.setRGB(x, y, argb);
    }
}
