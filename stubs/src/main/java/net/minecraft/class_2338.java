// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: BlockPos.
package net.minecraft;

/**
 * Block coordinates held as a record, floored from vectors, with one-step up and down neighbours.
 */
public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_2338 method_10084() {
        return new class_2338(method_10263, method_10264 + 1, method_10260);
    }

    public class_2338 method_10074() {
        return new class_2338(method_10263, method_10264 - 1, method_10260);
    }
}
