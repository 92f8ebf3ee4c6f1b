// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Text; its plain string is all this stand-in keeps.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** No translations are loaded here, so the fallback is the text. */
    static class_5250 method_48321(String key, String fallback) {
        return new class_5250(fallback);
    }
}
