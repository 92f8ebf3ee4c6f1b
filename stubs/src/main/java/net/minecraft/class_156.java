// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Util.
package net.minecraft;

public final class class_156 {
    private class_156() {
    }

    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}
