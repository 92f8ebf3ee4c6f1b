// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: TextFieldWidget.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 {
    private final class_327 font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private Consumer<String> listener;
    private class_2561 placeholder;
    private int color = 0xFFE0E0E0;
    private boolean drawsBackground = true;
    boolean focused;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_1852(String text) {
        this.text = text;
        changed();
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1868(int color) {
        this.color = color;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public boolean method_25370() {
        return focused;
    }

    boolean charTyped(char chr) {
        if (!focused) return false;
        // Any character is taken with no length limit here, while the game's field skips
        // characters it does not allow and keeps 32 by default.
        text += chr;
        changed();
        return true;
    }

    /** Backspace drops the last character. */
    boolean keyPressed(int key) {
        if (!focused || key != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        changed();
        return true;
    }

    boolean isMouseOver(double mx, double my) {
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }

    void render(class_332 g) {
        if (drawsBackground) {
            g.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
            g.method_25294(x, y, x + width, y + height, 0xFF000000);
        }
        if (text.isEmpty() && placeholder != null) {
            g.method_51439(font, placeholder, x, y, 0xFF8C78B8, false);
        } else {
            g.method_51433(font, font.method_27523(text, width - 6) + (focused ? "_" : ""), x, y, color, false);
        }
    }

    private void changed() {
        if (listener != null) listener.accept(text);
    }
}
