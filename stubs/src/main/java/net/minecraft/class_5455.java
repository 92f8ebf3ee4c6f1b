// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: DynamicRegistryManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The server's registries, made on first ask. */
public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) registries.computeIfAbsent(key, k -> new class_2378<>((class_5321<class_2378<E>>) k));
    }
}
