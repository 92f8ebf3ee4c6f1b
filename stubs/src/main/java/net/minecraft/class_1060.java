// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: TextureManager: registered textures, else PNG files under assets/.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class class_1060 {
    private final Map<class_2960, class_1043> registered = new HashMap<>();
    private final Map<class_2960, BufferedImage> files = new HashMap<>();

    public void method_4616(class_2960 id, class_1043 texture) {
        registered.put(id, texture);
    }

    BufferedImage image(class_2960 id) {
        class_1043 tex = registered.get(id);
        if (tex != null) return tex.uploaded;
        // A texture with no file gives null here, where the game would show its missing-texture
        // image instead.
        return files.computeIfAbsent(id, k -> class_310.method_1551().method_1478().method_14486(k).map(url -> {
            try {
                return ImageIO.read(url);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).orElse(null));
    }
}
