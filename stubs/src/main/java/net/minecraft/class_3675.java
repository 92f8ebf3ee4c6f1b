// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: InputUtil; its constants have numbered names at run time, as in the game.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public enum class_307 {
        field_1668, // keysym
        field_1671, // scancode
        field_1672  // mouse
    }
}
