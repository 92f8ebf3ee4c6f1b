// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: RegistryKey.
package net.minecraft;

/** The key of a value in a registry: the registry's id and the value's id. */
public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.method_29177(), value);
    }
}
