// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: DrawContext, painting into an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.List;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
    private final class_310 client;
    private final Graphics2D g;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(class_310 client, BufferedImage image) {
        this.client = client;
        this.g = image.createGraphics();
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private Graphics2D pen(int argb) {
        g.setTransform(new AffineTransform(matrices.m00, matrices.m01, matrices.m10, matrices.m11, matrices.m20, matrices.m21));
        g.setColor(new Color(argb, true));
        return g;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        pen(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Clips what follows to a rectangle of the screen. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        // The game keeps a stack of scissor areas, each cut to the one below and moved by the
        // matrices; this sets a single clip in screen space, and method_44380 drops all of it.
        g.setTransform(new AffineTransform());
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        g.setClip(null);
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            draw(text, x + 1, y + 1, color & 0xFF000000 | (color & 0xFCFCFC) >> 2);
        }
        draw(text, x, y, color);
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    private void draw(String text, int x, int y, int color) {
        Graphics2D p = pen(color);
        p.setFont(FONT);
        for (int i = 0; i < text.length(); i++) {
            p.drawString(String.valueOf(text.charAt(i)), x + i * 6, y + 7);
        }
    }

    /** The region (u, v, regionWidth, regionHeight) of a texture of textureWidth x textureHeight, stretched over the box. */
    public void method_25293(String pipeline, class_2960 id, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        BufferedImage img = client.method_1531().image(id);
        if (img == null) return;
        float sx = img.getWidth() / (float) textureWidth;
        float sy = img.getHeight() / (float) textureHeight;
        // The colour argument does not tint the image here, unlike the game, which multiplies the
        // texture by it.
        pen(color).drawImage(img, x, y, x + width, y + height, Math.round(u * sx), Math.round(v * sy),
                Math.round((u + regionWidth) * sx), Math.round((v + regionHeight) * sy), null);
    }

    /** An item shows as a small square. */
    public void method_51427(class_1799 stack, int x, int y) {
        method_25294(x + 2, y + 2, x + 14, y + 14, 0xFF9A8A70);
    }

    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        int w = lines.stream().mapToInt(font::method_27525).max().orElse(0) + 6;
        int h = lines.size() * 10 + 4;
        int tx = Math.min(x + 12, class_310.WIDTH - w);
        int ty = Math.max(0, Math.min(y - 12, class_310.HEIGHT - h));
        method_25294(tx - 1, ty - 1, tx + w + 1, ty + h + 1, 0xFF5000A0);
        method_25294(tx, ty, tx + w, ty + h, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            method_51439(font, lines.get(i), tx + 3, ty + 3 + i * 10, 0xFFFFFFFF, true);
        }
    }

    public void method_51438(class_327 font, class_2561 line, int x, int y) {
        method_51434(font, List.of(line), x, y);
    }
}
