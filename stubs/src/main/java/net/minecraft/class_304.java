// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings that key presses reach. */
    public static final List<class_304> KEYS = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    /** Counts one press on each binding of the key. */
    public static void press(int code) {
        KEYS.stream().filter(k -> k.code == code).forEach(k -> k.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
