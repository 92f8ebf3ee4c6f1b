// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ItemStack, by item id.
package net.minecraft;

public record class_1799(String item) {
}
