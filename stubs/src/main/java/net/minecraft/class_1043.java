// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: NativeImageBackedTexture.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.function.Supplier;

public class class_1043 {
    private final class_1011 image;
    /** What upload put on the "GPU"; nothing is drawn before it. */
    BufferedImage uploaded;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.image = image;
    }

    public void method_4524() {
        uploaded = new BufferedImage(image.image.getColorModel(), image.image.copyData(null), false, null);
    }
}
