// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: RegistryKeys.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = root("dimension");
    public static final class_5321<class_2378<class_1959>> field_41236 = root("worldgen/biome");
    public static final class_5321<class_2378<class_3195>> field_41246 = root("worldgen/structure");

    private class_7924() {
    }

    private static <T> class_5321<class_2378<T>> root(String path) {
        return new class_5321<>(class_2960.method_60654("root"), class_2960.method_60654(path));
    }
}
