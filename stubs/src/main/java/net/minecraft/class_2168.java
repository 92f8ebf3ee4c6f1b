// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ServerCommandSource: a player's, with the player's permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        return player;
    }

    public class_2168 method_75037() {
        return this;
    }

    public boolean hasPermission(int level) {
        return player.permissionLevel >= level;
    }
}
