// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ServerPlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3222 {
    private final UUID uuid = UUID.randomUUID();
    private class_3218 level;
    private class_243 pos;
    private float yaw;
    private float pitch;
    public int permissionLevel;
    public boolean alive = true;
    public boolean disconnected;
    /** What this player was shown, chat and action bar, as printed. */
    public final List<String> seen = new ArrayList<>();

    public class_3222(class_3218 level, class_243 pos, int permissionLevel) {
        this.level = level;
        this.pos = pos;
        this.permissionLevel = permissionLevel;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_3218 method_51469() {
        return level;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public class_243 method_73189() {
        return pos;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_5805() {
        return alive;
    }

    public boolean method_14239() {
        return disconnected;
    }

    public boolean method_48105(class_3218 level, double x, double y, double z, Set<?> flags, float yaw, float pitch,
            boolean resetCamera) {
        this.level = level;
        this.pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }

    public void method_38785() {
    }

    /**
     * Messages are stored in seen and printed instead of being sent to a client as in the game.
     */
    public void method_43502(class_2561 message, boolean overlay) {
        show((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void method_64398(class_2561 message) {
        method_43502(message, false);
    }

    public void show(String line) {
        seen.add(line);
        System.out.println(line);
    }
}
