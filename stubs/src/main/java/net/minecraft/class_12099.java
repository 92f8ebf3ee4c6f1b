// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: DefaultPermissions, as permission levels.
package net.minecraft;

public final class class_12099 {
    public static final int field_63210 = 2; // gamemasters

    private class_12099() {
    }
}
