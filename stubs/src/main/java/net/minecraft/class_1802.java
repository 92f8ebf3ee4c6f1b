// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Items, by id.
package net.minecraft;

public final class class_1802 {
    public static final String field_8251 = "minecraft:compass";

    private class_1802() {
    }
}
