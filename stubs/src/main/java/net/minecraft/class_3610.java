// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: FluidState; this world holds no fluid.
package net.minecraft;

public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610();

    public boolean method_15769() {
        return true;
    }
}
