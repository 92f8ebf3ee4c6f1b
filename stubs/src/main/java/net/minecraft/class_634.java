// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ClientPlayNetworkHandler, joined to the server here.
package net.minecraft;

public class class_634 {
    /** This client's player as the server holds it: what it sends runs as this player. */
    public final class_3222 player;

    public class_634(class_3222 player) {
        this.player = player;
    }

    public void method_45730(String command) {
        player.method_51469().method_8503().runCommand(player, command);
    }
}
