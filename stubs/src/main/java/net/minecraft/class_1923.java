// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ChunkPos.
package net.minecraft;

public record class_1923(int x, int z) {
}
