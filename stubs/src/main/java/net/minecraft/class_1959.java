// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Biome.
package net.minecraft;

public class class_1959 {
}
