// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: DimensionType: ceiling, coordinate scale, logical height.
package net.minecraft;

public record class_2874(boolean comp_643, double comp_646, int comp_653) {
}
