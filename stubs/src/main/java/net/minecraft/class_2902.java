// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Heightmap.
package net.minecraft;

public final class class_2902 {
    public enum class_2903 {
        field_13203
    }
}
