// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Screen: children, focus, and default input handling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_342> children = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_342> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_48265(class_342 child) {
        if (focused != null) focused.focused = false;
        focused = child;
        child.focused = true;
    }

    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        children.forEach(c -> c.render(g));
    }

    /** A click on a child focuses it. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_342 c : children) {
            if (c.isMouseOver(click.comp_4798(), click.comp_4799())) {
                method_48265(c);
                return true;
            }
        }
        return false;
    }

    /** Escape closes; other keys go to the focused child. */
    public boolean method_25404(class_11908 key) {
        // Escape always closes here, while the game's screen first asks whether it should close on
        // escape and also moves focus with Tab.
        if (key.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(key.comp_4795());
    }

    public boolean method_25400(char chr) {
        return focused != null && focused.charTyped(chr);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }
}
