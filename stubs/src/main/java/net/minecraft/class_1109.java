// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: PositionedSoundInstance.
package net.minecraft;

public record class_1109(String sound, float pitch) {
    public static class_1109 method_47978(String sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
