// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Formatting.
package net.minecraft;

public enum class_124 {
    field_1054, // yellow
    field_1060, // green
    field_1061, // red
    field_1067  // bold
}
