// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Values by id, each with its registry entry. */
public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_6880.class_6883<T> register(class_2960 id, T value) {
        return entries.computeIfAbsent(id, k -> new class_6880.class_6883<>(class_5321.method_29179(key, k), value));
    }

    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }
}
