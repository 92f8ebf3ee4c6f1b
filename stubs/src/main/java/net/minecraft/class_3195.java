// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Structure.
package net.minecraft;

public class class_3195 {
}
