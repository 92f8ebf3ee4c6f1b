// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: SoundManager; nothing plays.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) {
    }
}
