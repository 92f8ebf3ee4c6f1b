// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15248
}
