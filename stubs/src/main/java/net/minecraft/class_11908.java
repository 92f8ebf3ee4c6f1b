// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: KeyInput (the key code only).
package net.minecraft;

public record class_11908(int comp_4795) {
}
