// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ServerChunkManager.
package net.minecraft;

public class class_3215 {
    private final class_3218 level;

    class_3215(class_3218 level) {
        this.level = level;
    }

    public class_2794 method_12129() {
        return level.generator;
    }

    public class_7869 method_46642() {
        return level.generator.placements;
    }

    /** The chunks within `radius` of the position load on the level's next tick. */
    public void method_66009(class_3230 type, class_1923 pos, int radius) {
        level.tickets.add(new int[] {pos.x(), pos.z(), radius});
    }
}
