// Stand-in for Fabric API (net.fabricmc.fabric.api), which no reachable registry serves.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    /** Adds the binding to those the client's key presses reach. */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.KEYS.add(binding);
        return binding;
    }
}
