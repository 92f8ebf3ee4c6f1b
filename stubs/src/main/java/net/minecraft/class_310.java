// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: MinecraftClient, with a GUI of 640x360.
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    private final class_327 font = new class_327();
    private final class_1060 textures = new class_1060();
    private final class_3300 resources = new class_3300();
    private final class_1144 sounds = new class_1144();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens a screen at the GUI size; null closes the open one. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22793 = font;
            screen.method_25423(WIDTH, HEIGHT);
        }
    }

    public class_1060 method_1531() {
        return textures;
    }

    public class_3300 method_1478() {
        return resources;
    }

    public class_1144 method_1483() {
        return sounds;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(this));
    }

    /** One frame: the open screen over a plain backdrop that stands for the world. */
    public BufferedImage render(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 g = new class_332(this, image);
        g.method_25294(0, 0, WIDTH, HEIGHT, 0xFF304050);
        if (field_1755 != null) {
            field_1755.method_25394(g, mouseX, mouseY, 0f);
        }
        return image;
    }
}
