// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false); // air
    public static final class_2248 field_10340 = new class_2248(true);  // stone
    public static final class_2248 field_10540 = new class_2248(true);  // obsidian
    public static final class_2248 field_10092 = new class_2248(true);  // magma block

    private class_2246() {
    }
}
